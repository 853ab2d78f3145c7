/*
 * Registration screen that checks a phone number, sends a random verification code by SMS, and on
 * a valid submission stores the phone number and a PBKDF2 hash of the password in preferences
 * before opening LoginActivity. The code from CodeUtils is kept in mCode between the send tap and
 * the submit tap. A code must therefore be requested before registration can pass, and the second
 * input field is compared against it.
 */
package com.zenledor.ear.sum5.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.base.BaseActivity;
import com.zenledor.ear.sum5.utils.CodeUtils;
import com.zenledor.ear.sum5.utils.RxRegTool;
import com.zenledor.ear.sum5.utils.RxSPTool;
import com.zenledor.ear.sum5.utils.StatusBarUtil;
import com.zenledor.ear.sum5.utils.TimeCountUtil;
import com.zenledor.ear.sum5.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class RegisterActivity extends BaseActivity {
    private ImageView mClose;
    private EditText mEtPhoneNum;
    private EditText mEtPassword;
    private EditText mEtPassword2;
    private TextView mGetVerifyCode;
    private Button mBtLogin;
    private String mCode;
    private String mValidate;
    /**
     * Time of the last successful registration. It stays 0 until then, so the first press always
     * passes the 4000 ms gate.
     */
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setStatusBar();
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void initView() {
        mClose = findViewById(R.id.iv_close);
        mEtPhoneNum = findViewById(R.id.et_phone);
        mEtPassword = findViewById(R.id.et_password);
        mEtPassword2 = findViewById(R.id.et_password2);
        mGetVerifyCode = findViewById(R.id.tv_getcode);
        mBtLogin = findViewById(R.id.bt_login);

        // The send, submit and close views all report to onClick, which branches on their ids.
        mGetVerifyCode.setOnClickListener(this);
        mBtLogin.setOnClickListener(this);

        mClose.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setViewData() {

    }


    private void sendMsg(String mPhone, String mCode) {
        // The request is tagged with this activity, and the response body is not read; the
        // countdown started before this call is the only feedback the user gets.
        OkGo.<String>post("http://m.5c.com.cn/api/send/index.php")
                .tag(this)
                .params("username", "YOUR_SMS_USERNAME")
                .params("password_md5", "YOUR_SMS_PASSWORD_MD5")
                .params("apikey", "YOUR_SMS_API_KEY")
                .params("mobile", mPhone)
                .params("content", "您的验证码是：" + mCode)
                .params("encode", "UTF-8")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });

    }

    static String hashPassword(String phone, String pwd) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            // The salt is the phone number's bytes, with 10000 iterations and a 256-bit key. This
            // gives 32 bytes, which Base64 NO_WRAP turns into a 44-character string, and the same
            // phone and password always give the same string.
            byte[] hash = factory.generateSecret(new PBEKeySpec(pwd.toCharArray(), phone.getBytes(), 10000, 256)).getEncoded();
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Any GeneralSecurityException, such as the algorithm being unavailable, is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onClick(View v) {
        String phone = mEtPhoneNum.getText().toString();
        switch (v.getId()) {
            case R.id.bt_login:
                long currentTime = System.currentTimeMillis();
                // Example: after a success at time t, a press at t + 3000 fails the > 4000 test
                // and only shows the repeat-click toast.
                if ((currentTime - lastClickTime) > 4000) {
                    String pwd = mEtPassword.getText().toString();
                    String pwd2 = mEtPassword2.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showMyToast(RegisterActivity.this, "请输入手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtils.showMyToast(RegisterActivity.this, "请输入密码");
                        return;
                    }
                    // The second field holds the verification code, not a repeated password.
                    if (TextUtils.isEmpty(pwd2)) {
                        ToastUtils.showMyToast(RegisterActivity.this, "请输入验证码");
                        return;
                    }
                    // Only a leading 1 and a minimum of 11 characters are checked here; the
                    // stricter RxRegTool.isMobile check runs only when a code is requested.
                    if (!phone.startsWith("1") || phone.length() < 11) {
                        ToastUtils.showMyToast(RegisterActivity.this, "账号格式错误,请重新输入手机号");
                        return;
                    }
                    // mCode is null until a code has been sent, and equals(null) is false, so a
                    // submission made before requesting a code lands here.
                    if (!pwd2.equals(mCode)) {
                        ToastUtils.showMyToast(RegisterActivity.this, "验证码错误，请确认后重新输入");
                        return;
                    }
                    // The throttle starts only after every check has passed, so failed attempts
                    // can be retried at once.
                    lastClickTime = currentTime;
                    RxSPTool.putString(this,"phone",phone);
                    // Only the hash is stored, under the key pwd, next to the phone number under
                    // the key phone.
                    RxSPTool.putString(this,"pwd",hashPassword(phone, pwd));
                    ToastUtils.showMyToast(RegisterActivity.this, "注册成功");
                    Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showMyToast(RegisterActivity.this, "请勿多次点击");
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_getcode:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showMyToast(RegisterActivity.this, "请输入手机号");
                    return;
                }
                boolean isPhone = RxRegTool.isMobile(phone);
                if (!isPhone) {
                    ToastUtils.showMyToast(RegisterActivity.this, "手机号格式有误");
                    return;
                }
                // Counts down 60000 ms in 1000 ms steps on the send button.
                TimeCountUtil timeCountUtil = new TimeCountUtil(RegisterActivity.this, 60000, 1000, mGetVerifyCode);
                timeCountUtil.start();
                // Each send replaces mCode, so only the newest code is accepted.
                mCode = CodeUtils.getInstance().createCode();
                sendMsg(phone, mCode);

                break;
        }
    }
}

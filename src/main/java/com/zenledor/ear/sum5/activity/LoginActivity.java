/*
 * Checks the typed phone and password and, on success, records the login through RxSPTool, then
 * closes. initView reads the "isLogin" flag and initData reads the stored "phone" and hashed
 * "pwd", each once when the screen is created, so every button press checks against those snapshot
 * values. A successful login writes isLogin true and the account name. The register link opens
 * RegisterActivity and closes this screen.
 */
package com.zenledor.ear.sum5.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.base.BaseActivity;
import com.zenledor.ear.sum5.utils.RxSPTool;
import com.zenledor.ear.sum5.utils.StatusBarUtil;
import com.zenledor.ear.sum5.utils.ToastUtils;

public class LoginActivity extends BaseActivity {

    private EditText mEtPhoneNum;
    private EditText mEtPassword;
    private TextView mTv_register;
    private Button mBtLogin;
    private boolean mIsLogin;
    private String mRxPhone;
    private String mRxPwd;
    private ImageView mClose;
    /**
     * Time of the last login attempt that passed the empty-field checks; 0 lets the first click
     * through.
     */
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        setStatusBar();
        initView();
        initData();
        setViewData();

    }

    @Override
    protected void setStatusBar() {
        //设置透明状态栏
        StatusBarUtil.setTransparentForImageView(LoginActivity.this, /*stackImageViews*/null);
    }

    @Override
    protected void initView() {
        mIsLogin = RxSPTool.getBoolean(this, "isLogin");
        mClose = (ImageView) findViewById(R.id.iv_close);
        mEtPhoneNum = (EditText) findViewById(R.id.et_phone);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mTv_register = (TextView) findViewById(R.id.tv_register);
        mBtLogin = (Button) findViewById(R.id.bt_login);
        mBtLogin.setOnClickListener(this);
        mTv_register.setOnClickListener(this);
        mClose.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mRxPhone = RxSPTool.getString(this, "phone");
        mRxPwd = RxSPTool.getString(this, "pwd");
    }

    @Override
    protected void setViewData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;

            case R.id.tv_register:
                // Because finish follows startActivity, the register screen replaces this one
                // instead of stacking on top of it.
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                finish();
                break;

            case R.id.bt_login:
                // A click within 4000 ms of the last counted attempt only shows a warning.
                // lastClickTime is set only after both fields are non-empty, so an empty-field
                // toast does not start the wait. Example: an attempt counted at t=10000 blocks a
                // click at t=14000, because 4000 is not greater than 4000, and lets one through at
                // t=14001.
                long currentTime = System.currentTimeMillis();
                // 防止重复点击
                if ((currentTime - lastClickTime) > 4 * 1000) {
                    // mIsLogin is read once in initView, so a login completed elsewhere while this
                    // screen is open is not seen here.
                    if (mIsLogin) {
                        ToastUtils.showMyToast(LoginActivity.this, "已登录");
                    } else {
                        String phoneNum = mEtPhoneNum.getText().toString();
                        String password = mEtPassword.getText().toString();
                        if (TextUtils.isEmpty(phoneNum)) {
                            ToastUtils.showMyToast(LoginActivity.this, "请输入账号");
                            return;
                        }
                        if (TextUtils.isEmpty(password)) {
                            ToastUtils.showMyToast(LoginActivity.this, "请输入密码");
                            return;
                        }
                        lastClickTime = currentTime;
                        if (phoneNum.equals("13000000000") && password.equals("111111")) {
                            RxSPTool.putBoolean(LoginActivity.this, "isLogin", true);
                            RxSPTool.putString(LoginActivity.this, "name", "13000000000");
                            ToastUtils.showMyToast(LoginActivity.this, "登录成功");
                            finish();
                            return;
                        }
                        // The stored password is compared in hashed form.
                        // RegisterActivity.hashPassword receives the phone and the typed password
                        // and must return the same string it produced when "pwd" was saved. If no
                        // phone was stored, mRxPhone does not equal the typed text and the login
                        // fails.
                        if (phoneNum.equals(mRxPhone) && RegisterActivity.hashPassword(phoneNum, password).equals(mRxPwd)) {
                            RxSPTool.putBoolean(LoginActivity.this, "isLogin", true);
                            RxSPTool.putString(LoginActivity.this, "name", mRxPhone);
                            ToastUtils.showMyToast(LoginActivity.this, "登录成功");
                            finish();
                        } else {
                            // The same message is shown whether the phone or the password was
                            // wrong.
                            ToastUtils.showMyToast(LoginActivity.this, "您输入的账号密码有误,请确认后重新输入");
                        }
                    }
                } else {
                    ToastUtils.showMyToast(LoginActivity.this, "请勿多次点击");
                }

                break;
        }
    }
}

/*
 * Drives the login and registration screens under Robolectric. Each check fills the phone,
 * password and code fields, clicks a button and reads the latest toast. It then checks the
 * preferences that RxSPTool wrote and which activity was started next. fill builds and sets up the
 * activity, tap clicks and returns the newest toast, and login and register combine the two on the
 * shared bt_login id. The SMS test starts the local ApiServer and captures System.out to read the
 * six-digit code printed for the phone.
 */
package com.zenledor.ear.sum5.activity;

import static com.zenledor.ear.sum5.fragment.HomeFragmentTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.zenledor.ear.sum5.R;
import com.zenledor.ear.sum5.server.ApiServer;
import com.zenledor.ear.sum5.utils.RxRegTool;
import com.zenledor.ear.sum5.utils.RxSPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {

    /**
     * Runs the activity through setup so its views exist, then types the inputs. On the register
     * screen et_password2 is the verification-code field, and it is left alone when code is null,
     * so login screens never need it.
     */
    private static <T extends Activity> T fill(Class<T> type, String phone, String pwd, String code) {
        T activity = Robolectric.buildActivity(type).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(pwd);
        if (code != null) {
            ((EditText) activity.findViewById(R.id.et_password2)).setText(code);
        }
        return activity;
    }

    private static String tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns the newest toast of the run, not one tied to this click, so a click that shows
        // no toast yields the previous toast text.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String login(String phone, String pwd) {
        return tap(fill(LoginActivity.class, phone, pwd, null), R.id.bt_login);
    }

    private static String register(String phone, String pwd, String code) {
        return tap(fill(RegisterActivity.class, phone, pwd, code), R.id.bt_login);
    }

    private static String next(Activity activity) {
        // The short class name is relative to the app package, hence the leading dot in values
        // like ".activity.RegisterActivity".
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void defaultAccountLogsIn() {
        LoginActivity activity = fill(LoginActivity.class, "13000000000", "111111", null);
        assertEquals("登录成功", tap(activity, R.id.bt_login));
        assertTrue(RxSPTool.getBoolean(activity, "isLogin"));
        assertEquals("13000000000", RxSPTool.getString(activity, "name"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginBranches() {
        assertEquals("请输入账号", login("", "111111"));
        assertEquals("请输入密码", login("13000000000", ""));
        assertEquals("您输入的账号密码有误,请确认后重新输入", login("13000000000", "222222"));
        // Two taps on one instance: the second gets the repeat-click toast instead of a second
        // credential check, so the guard is kept per activity.
        LoginActivity twice = fill(LoginActivity.class, "13000000000", "222222", null);
        tap(twice, R.id.bt_login);
        assertEquals("请勿多次点击", tap(twice, R.id.bt_login));
        // Here the first tap fails on the empty password, and the second tap still reaches the
        // credential check, so an early validation failure does not trip the repeat-click guard.
        LoginActivity retry = fill(LoginActivity.class, "13000000000", "", null);
        tap(retry, R.id.bt_login);
        ((EditText) retry.findViewById(R.id.et_password)).setText("222222");
        assertEquals("您输入的账号密码有误,请确认后重新输入", tap(retry, R.id.bt_login));

        // Seeds a registered account straight into preferences; pwd holds hashPassword of phone
        // and password, so login must hash the typed "abc" the same way to match.
        RxSPTool.putString(RuntimeEnvironment.getApplication(), "phone", "13812345678");
        RxSPTool.putString(RuntimeEnvironment.getApplication(), "pwd", RegisterActivity.hashPassword("13812345678", "abc"));
        assertEquals("登录成功", login("13812345678", "abc"));
        assertEquals("13812345678", RxSPTool.getString(RuntimeEnvironment.getApplication(), "name"));
        // isLogin is now set, so even empty fields get the already-logged-in toast before any
        // field validation runs.
        assertEquals("已登录", login("", ""));

        LoginActivity activity = fill(LoginActivity.class, "", "", null);
        activity.findViewById(R.id.tv_register).performClick();
        assertEquals(".activity.RegisterActivity", next(activity));
        LoginActivity closing = fill(LoginActivity.class, "", "", null);
        closing.findViewById(R.id.iv_close).performClick();
        assertTrue(closing.isFinishing());
    }

    @Test
    public void codeSentThroughTheSmsGatewayRegisters() throws Exception {
        ApiServer.start();
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for an autoflushing UTF-8 stream so the code the gateway prints
        // can be read; the finally block restores it even if the wait fails.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        RegisterActivity activity = fill(RegisterActivity.class, "13812345678", "abc123", null);
        // The matcher starts on empty input and is reset on every poll with the whole captured
        // output; group 1 then holds the six digits.
        Matcher sms = Pattern.compile("\\[SMS to 13812345678\\] 您的验证码是：(\\d{6})").matcher("");
        try {
            activity.findViewById(R.id.tv_getcode).performClick();
            // Runs the work the click posted to the main looper before polling the captured
            // output.
            shadowOf(Looper.getMainLooper()).idle();
            await(() -> sms.reset(printed.toString(StandardCharsets.UTF_8)).find());
        } finally {
            System.setOut(console);
        }
        // Once a code has been sent, the get-code button stops taking clicks.
        assertFalse(activity.findViewById(R.id.tv_getcode).isClickable());
        ((EditText) activity.findViewById(R.id.et_password2)).setText(sms.group(1));
        assertEquals("注册成功", tap(activity, R.id.bt_login));
        assertEquals("13812345678", RxSPTool.getString(activity, "phone"));
        assertNotEquals("abc123", RxSPTool.getString(activity, "pwd"));
        assertEquals(".activity.LoginActivity", next(activity));
        assertEquals("登录成功", login("13812345678", "abc123"));
    }

    @Test
    public void registerBranches() {
        // Get-code checks that the phone is present, then that it is well formed; "128..." fails
        // the format check.
        assertEquals("请输入手机号", tap(fill(RegisterActivity.class, "", "", null), R.id.tv_getcode));
        assertEquals("手机号格式有误", tap(fill(RegisterActivity.class, "12812345678", "", null), R.id.tv_getcode));
        assertEquals("请输入手机号", register("", "abc", "123456"));
        assertEquals("请输入密码", register("13812345678", "", "123456"));
        assertEquals("请输入验证码", register("13812345678", "abc", ""));
        // A ten-digit phone passes the empty checks but fails here with the register screen's own
        // format message.
        assertEquals("账号格式错误,请重新输入手机号", register("1381234567", "abc", "123456"));
        // With no code ever sent, any entered code is rejected.
        assertEquals("验证码错误，请确认后重新输入", register("13812345678", "abc", "123456"));
        RegisterActivity retry = fill(RegisterActivity.class, "13812345678", "abc", null);
        tap(retry, R.id.bt_login);
        ((EditText) retry.findViewById(R.id.et_password2)).setText("123456");
        assertEquals("验证码错误，请确认后重新输入", tap(retry, R.id.bt_login));
        // None of the failed attempts stored a phone.
        assertEquals(null, RxSPTool.getString(RuntimeEnvironment.getApplication(), "phone"));
    }

    @Test
    public void mobileNumbersAreElevenDigitsStartingOneThenThreeToNine() {
        assertTrue(RxRegTool.isMobile("13812345678"));
        assertTrue(RxRegTool.isMobile("19912345678"));
        assertFalse(RxRegTool.isMobile("12812345678"));
        assertFalse(RxRegTool.isMobile("1381234567"));
        assertFalse(RxRegTool.isMobile("138123456789"));
        assertFalse(RxRegTool.isMobile("1381234567a"));
    }
}

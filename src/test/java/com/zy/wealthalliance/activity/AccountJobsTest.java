package com.zy.wealthalliance.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zy.wealthalliance.R;
import com.zy.wealthalliance.ServerTest;
import com.zy.wealthalliance.utils.AppPreferences;
import com.zy.wealthalliance.utils.AppPreferences.PrefKey;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class AccountJobsTest extends ServerTest {

    /**
     * Reads from the application's queue, which also holds screens started by activities, and
     * removes the intent it returns.
     */
    private static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the launcher as the user does and answers the screen it goes on to. */
    private static String launch() {
        // GuideActivity finishes once it has decided where to go, so the next started intent names
        // that screen.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        waitUntil(guide::isFinishing);
        return nextIntent().getComponent().getClassName();
    }

    /** Taps "get code" and waits for the SMS answer (its progress dialog closes). */
    private static void getCode(Activity screen) {
        tap(screen, R.id.register_getCode);
        // Satisfied when no dialog was ever shown or the progress dialog has closed after the
        // answer.
        waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- launch ----

    @Test
    public void launchShowsTheGuideOnAFirstRunAndTheLoginLaterWhileLoggedOut() {
        // On the first run the guide goes to Guide1Activity, which finishes after 1500 ms of
        // looper time and then starts the login. A second launch goes straight to the login.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        waitUntil(guide::isFinishing);
        Guide1Activity guide1 = startedFrom(guide);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(guide1.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());

        assertEquals(LoginActivity.class.getName(), launch());
    }

    @Test
    public void launchOpensMainWhenLoggedInAndTheWebPageForAnotherState() {
        // This first launch uses up the first-run path, so the launch below reaches its logged-in
        // routing.
        launch();
        logIn("13800000000");
        // Clears the intents left by the login, so launch reads the one the guide started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertEquals(MainActivity.class.getName(), launch());

        // With manage_app_state set to "2", the same launch opens the web page with the URL and
        // share text checked below.
        server.state().getJSONObject("apps").getJSONObject("wealthalliance").put("manage_app_state", "2");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        waitUntil(guide::isFinishing);
        Intent web = nextIntent();
        assertEquals(AdvOpenActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.docs.example/app/index.html", web.getStringExtra("adv_url"));
        assertEquals("财富联盟，邀您一起创业", web.getStringExtra("shareContent"));
    }

    @Test
    public void launchWithoutTheConfigServiceTriesTheBackupAndKeepsCountingDown() {
        // With no server the countdown still runs: 5 s, then 4 s after one second, then 0 s after
        // five more. The guide does not finish and nothing is started.
        server.stop();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals("跳过 5 s", text(guide, R.id.start_tv));
        waitUntil(() -> "网络好像有点问题,请检查！".equals(toast()));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过 4 s", text(guide, R.id.start_tv));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("跳过 0 s", text(guide, R.id.start_tv));
        assertFalse(guide.isFinishing());
        assertNull(nextIntent());
    }

    @Test
    public void aConfigServiceAnsweringFailureIsTreatedAsUnreachable() {
        // An empty apps object makes the config answer a failure, which the app reports with the
        // same network toast.
        server.state().getJSONObject("apps").clear();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        waitUntil(() -> "网络好像有点问题,请检查！".equals(toast()));
        assertFalse(guide.isFinishing());
    }

    // ---- log in ----

    @Test
    public void logInStoresTheProfileAndOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_username, "13800000000");
        type(login, R.id.login_pwd, "123456");
        tap(login, R.id.login_sub);
        waitUntil(login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(AppPreferences.getInstance().getBoolean(PrefKey.LOGINSTATE, false));
        // These values come from the server's seeded account for this phone, which shows the login
        // answer was stored field by field.
        assertEquals("张三", pref(PrefKey.USER_NAMR));
        assertEquals("王五", pref(PrefKey.TJ_USER));
        assertEquals("13900000000", pref(PrefKey.TJ_USERNUM));
        assertEquals("ZS8001", pref(PrefKey.USER_CODE));
        assertEquals("1", pref(PrefKey.ISREALNAME));
        assertEquals("13800000000", pref(PrefKey.USER_TEL));
        assertFalse(pref(PrefKey.USER_TOKEN).isEmpty());
    }

    @Test
    public void logInKeepsA10DigitPhoneBackAndShowsTheServersOrTheNetworksFailure() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ten digits leave the submit button disabled, so tap does nothing: no progress dialog and
        // no toast.
        type(login, R.id.login_username, "1380000000");
        type(login, R.id.login_pwd, "123456");
        assertFalse(login.findViewById(R.id.login_sub).isEnabled());
        tap(login, R.id.login_sub);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(toast());

        type(login, R.id.login_username, "13800000000");
        type(login, R.id.login_pwd, "654321");
        tap(login, R.id.login_sub);
        waitUntil(() -> toast() != null);
        assertEquals("密码错误", toast());
        assertFalse(login.isFinishing());
        assertFalse(AppPreferences.getInstance().getBoolean(PrefKey.LOGINSTATE, false));

        // With the server stopped the request fails, the progress dialog is closed, and the screen
        // stays open.
        server.stop();
        type(login, R.id.login_pwd, "123456");
        tap(login, R.id.login_sub);
        waitUntil(() -> login.getString(R.string.load_fail).equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void eyeButtonShowsThePasswordOnTheFirstTapAndHidesItOnTheNext() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText pwd = login.findViewById(R.id.login_pwd);
        // The first tap shows the password as plain text, and the second tap masks it again.
        tap(login, R.id.log_pwd_rl);
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        tap(login, R.id.log_pwd_rl);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    // ---- register ----

    @Test
    public void registerWithTheSmsCodeMakesAnAccountThatLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_register);
        RegisterActivity register = startedFrom(login);
        type(register, R.id.reg_username, "13700000001");
        ((CheckBox) register.findViewById(R.id.reg_check)).setChecked(true);
        getCode(register);
        assertEquals("发送成功", toast());
        type(register, R.id.reg_code, server.lastSmsCode("13700000001"));
        type(register, R.id.reg_pwd, "abc123");
        // "ZS8001" is the seeded first account's user code. The server then records inviter "1"
        // for the new account.
        type(register, R.id.reg_comfirmPwd, "ZS8001");
        tap(register, R.id.reg_sub);
        waitUntil(register::isFinishing);
        assertEquals("注册成功，马上登录吧", toast());
        assertEquals("1", server.user("13700000001").getString("inviter"));
        // The stored code token is empty again after registration.
        assertEquals("", pref(PrefKey.CODE_TOKEN));

        type(login, R.id.login_username, "13700000001");
        type(login, R.id.login_pwd, "abc123");
        tap(login, R.id.login_sub);
        waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void registerChecksTheAgreementThePhoneAndTheCode() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.reg_username, "13700000001");
        tap(register, R.id.register_getCode);
        // Each refusal here happens before any request: no SMS code is stored on the server.
        assertEquals("请先同意用户协议", toast());
        assertNull(server.lastSmsCode("13700000001"));
        ((CheckBox) register.findViewById(R.id.reg_check)).setChecked(true);
        type(register, R.id.reg_username, "1370000000");
        tap(register, R.id.register_getCode);
        assertEquals("请输入正确的手机号码以供注册", toast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(server.lastSmsCode("1370000000"));

        type(register, R.id.reg_username, "13800000000");
        getCode(register);
        assertEquals("该手机号已注册", toast());

        type(register, R.id.reg_username, "13700000001");
        getCode(register);
        String code = server.lastSmsCode("13700000001");
        // Picks a code that surely differs from the one the server sent.
        type(register, R.id.reg_code, code.equals("111111") ? "222222" : "111111");
        type(register, R.id.reg_pwd, "abc123");
        type(register, R.id.reg_comfirmPwd, "ZS8001");
        tap(register, R.id.reg_sub);
        waitUntil(() -> "验证码错误".equals(toast()));
        assertNull(server.user("13700000001"));

        tap(register, R.id.tv_agreement);
        Intent agreement = nextIntent();
        assertEquals(AdvOpenActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("http://www.docs.example/app/public/pdf/cu.html", agreement.getStringExtra("adv_url"));
    }

    // ---- reset a forgotten password ----

    @Test
    public void resetWithTheSmsCodeReplacesThePassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_forget);
        ForgetPwdActivity forget = startedFrom(login);
        type(forget, R.id.reg_username, "13800000000");
        getCode(forget);
        assertEquals("发送成功", toast());
        type(forget, R.id.reg_code, server.lastSmsCode("13800000000"));
        type(forget, R.id.reg_pwd, "654321");
        type(forget, R.id.reg_comfirmPwd, "654321");
        tap(forget, R.id.reg_sub);
        waitUntil(forget::isFinishing);
        assertEquals("密码重置成功，请使用新密码登录", toast());

        type(login, R.id.login_username, "13800000000");
        // After the reset the old password is refused and only the new one logs in.
        type(login, R.id.login_pwd, "123456");
        tap(login, R.id.login_sub);
        waitUntil(() -> "密码错误".equals(toast()));
        type(login, R.id.login_pwd, "654321");
        tap(login, R.id.login_sub);
        waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void resetRefusesMismatchedPasswordsA10DigitPhoneAndAnUnknownOne() {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.reg_username, "13800000000");
        type(forget, R.id.reg_code, "123456");
        type(forget, R.id.reg_pwd, "654321");
        // The mismatch is caught before any request, so the stored password is still 123456
        // afterwards.
        type(forget, R.id.reg_comfirmPwd, "654320");
        tap(forget, R.id.reg_sub);
        assertEquals("新密码不一致，请检查", toast());
        type(forget, R.id.reg_username, "1380000000");
        tap(forget, R.id.register_getCode);
        assertEquals("请输入正确的手机号码", toast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(server.lastSmsCode("1380000000"));
        assertEquals("123456", server.user("13800000000").getString("password"));

        type(forget, R.id.reg_username, "13700000009");
        getCode(forget);
        assertEquals("该手机号未注册", toast());
    }

    // ---- change the password, log out ----

    @Test
    public void changePasswordFromSettings() {
        SettingActivity settings = openSettings("13800000000");
        tap(settings, R.id.rl_changePwd);
        ChangePwdActivity change = startedFrom(settings);
        type(change, R.id.change_pwd_oldPwd, "123456");
        type(change, R.id.change_pwd_newPwd, "654321");
        type(change, R.id.change_pwd_renewPwd, "654321");
        tap(change, R.id.change_pwd_submit);
        waitUntil(change::isFinishing);
        assertEquals("密码修改成功", toast());
        assertEquals("654321", server.user("13800000000").getString("password"));
    }

    @Test
    public void changePasswordChecksInOrderAndTheServerChecksTheOldOne() {
        logIn("13800000000");
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        // Each submit fixes one problem at a time, which shows the order of checks: old password
        // empty, new password empty, new equals old, confirmation differs.
        tap(change, R.id.change_pwd_submit);
        assertEquals("请先输入原始密码", toast());
        type(change, R.id.change_pwd_oldPwd, "123456");
        tap(change, R.id.change_pwd_submit);
        assertEquals("请先输入新密码", toast());
        type(change, R.id.change_pwd_newPwd, "123456");
        tap(change, R.id.change_pwd_submit);
        assertEquals("新旧密码不能一致，请检查", toast());
        type(change, R.id.change_pwd_newPwd, "654321");
        type(change, R.id.change_pwd_renewPwd, "654320");
        tap(change, R.id.change_pwd_submit);
        assertEquals("新密码不一致，请检查", toast());
        assertEquals("123456", server.user("13800000000").getString("password"));

        // All local checks pass here, so only the server can reject the wrong old password; the
        // screen stays open.
        type(change, R.id.change_pwd_oldPwd, "111111");
        type(change, R.id.change_pwd_renewPwd, "654321");
        tap(change, R.id.change_pwd_submit);
        waitUntil(() -> "原密码错误".equals(toast()));
        assertFalse(change.isFinishing());
    }

    @Test
    public void logOutFromSettingsReturnsToLoginAndTheNextLaunchToo() {
        // launch uses up the first-run path, so the final launch after logout shows login routing.
        launch();
        SettingActivity settings = openSettings("13800000000");
        assertEquals("张三", text(settings, R.id.tv_nick));
        assertEquals("王五", text(settings, R.id.tv_tj));
        tap(settings, R.id.setting_loginOut);
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertFalse(AppPreferences.getInstance().getBoolean(PrefKey.LOGINSTATE, false));
        assertEquals(LoginActivity.class.getName(), launch());
    }
}

/*
 * Robolectric tests that drive the account screens against the backend process that Backend
 * starts. They type into fields, click, wait for the server's reply, then build the next screen
 * from the Intent the current one started. setUp gives each test fresh server state, and login
 * state is checked in the Login shared preferences. SMS codes are read back from the server log
 * through Backend.lastCode, and codeScreen walks the shared path from the login screen to the code
 * screen.
 */
package com.belrirex.passenger.belrirex;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belrirex.passenger.belrirex.bindtelphone.BindFinalActivity;
import com.belrirex.passenger.belrirex.bindtelphone.BindTelephoneCodeActivity;
import com.belrirex.passenger.belrirex.bindtelphone.BindTelphoneActivity;
import com.belrirex.passenger.belrirex.forgetpwd.ForgetPwdActivity;
import com.belrirex.passenger.belrirex.forgetpwd.ForgetPwdCodeActivity;
import com.belrirex.passenger.belrirex.setting.ChangePasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belrirex.passenger.belrirex.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account: login, WeChat login with phone binding, forgot password.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        // Restarting before every test resets the server's data, so accounts, passwords and codes
        // changed by one test do not carry into the next.
        Backend.restart();
    }

    /**
     * Opens the Login preferences, where isLogin and token are stored, in private mode 0.
     */
    static SharedPreferences login() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0);
    }

    /** Clicks the view and waits for the server's reply to show as a toast or a new screen. */
    static void submit(final Activity a, int id) throws Exception {
        // Clearing old toasts first keeps a toast from an earlier step from ending the wait at
        // once.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        // waitFor gives up after about 15 s without failing, so the assertions that follow report
        // what actually went wrong.
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null || a.isFinishing() || shadowOf(a).peekNextStartedActivity() != null);
    }

    @Test
    public void loginWithPhoneAndPasswordOpensHome() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.tel_et, "13800000000");
        type(a, R.id.pwd_et, "123456");
        submit(a, R.id.login_btn);
        // A successful login stores isLogin and a non-empty token, starts HomeActivity and
        // finishes the login screen.
        assertTrue(login().getBoolean("isLogin", false));
        assertFalse(login().getString("token", "").isEmpty());
        assertTrue(Backend.next(a) instanceof HomeActivity);
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongLoginPasswordShowsServerMsg() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.tel_et, "13800000000");
        type(a, R.id.pwd_et, "654321");
        submit(a, R.id.login_btn);
        // This toast text is the server's msg, so it must match the server data exactly.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertFalse(login().getBoolean("isLogin", false));
    }

    /**
     * Set by codeScreen so that later assertions can check that every screen of the binding flow
     * finishes.
     */
    private Activity wechat, loginScreen;
    private BindTelphoneActivity bind;

    /** Signs in with WeChat from the login screen, binds the +61 mobile and returns the code screen that follows. */
    private BindTelephoneCodeActivity codeScreen(String mobile) throws Exception {
        loginScreen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        loginScreen.findViewById(R.id.wechat_login_tv).performClick();
        // Each next call builds the screen the previous one started: the click starts one screen,
        // and that screen starts BindTelphoneActivity.
        wechat = Backend.next(loginScreen);
        bind = Backend.next(wechat);
        bind.findViewById(R.id.choose_country_rlt).performClick();
        // The country picker opens as a dialog after the click, so the test waits for it before
        // reaching into its views.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((NumberPicker) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("options1")).setValue(1);
        // Value 1 of the picker tagged options1 is chosen before submit, and the binding test
        // expects +61 from it.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        type(bind, R.id.tel_et, mobile);
        submit(bind, R.id.next_tv);
        return Backend.next(bind);
    }

    @Test
    public void wechatLoginBindsPhoneAndOpensHome() throws Exception {
        // the forgot-password screens never opened in this run
        ForgetPwdActivity.forgetPwdActivity = null;
        ForgetPwdCodeActivity.forgetPwdCodeActivity = null;
        BindTelephoneCodeActivity code = codeScreen("412345678");
        // The binding screen must get a non-empty unionId extra from the login step.
        assertFalse(bind.getIntent().getStringExtra("unionId").isEmpty());
        assertEquals("+61", ((TextView) bind.findViewById(R.id.country_code_tv)).getText().toString());
        // The logged SMS code goes into this screen's field with id tel_et.
        type(code, R.id.tel_et, Backend.lastCode("412345678"));
        submit(code, R.id.next_tv);
        BindFinalActivity fin = Backend.next(code);
        type(fin, R.id.pwd_et, "abcdef");
        type(fin, R.id.sure_pwd_et, "abcdef");
        submit(fin, R.id.next_tv);
        assertTrue(Backend.next(fin) instanceof HomeActivity);
        // A finished binding closes all five screens of the flow, the login screen included.
        assertTrue(fin.isFinishing() && code.isFinishing() && bind.isFinishing() && wechat.isFinishing() && loginScreen.isFinishing());
        assertTrue(login().getBoolean("isLogin", false));
        // Calls the server directly with the saved token to show it is accepted; status 1 means
        // success.
        assertEquals(1, Backend.call("GET", "/user/info", login().getString("token", "")).getInt("status"));
    }

    @Test
    public void wrongSmsCodeShowsServerMsg() throws Exception {
        BindTelephoneCodeActivity a = codeScreen("412000000");
        type(a, R.id.tel_et, "1234567");
        submit(a, R.id.next_tv);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Null here means a wrong code opens no further screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void mismatchedBindPasswordsShowServerMsg() throws Exception {
        BindTelephoneCodeActivity code = codeScreen("412000000");
        type(code, R.id.tel_et, Backend.lastCode("412000000"));
        submit(code, R.id.next_tv);
        BindFinalActivity a = Backend.next(code);
        type(a, R.id.pwd_et, "abcdef");
        // The passwords differ only in the last letter; the expected text is the message shown for
        // the mismatch.
        type(a, R.id.sure_pwd_et, "abcdeg");
        submit(a, R.id.next_tv);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void forgotPasswordResetsIt() throws Exception {
        // Stores a token first, so that ChangePasswordActivity is opened as a logged-in user.
        Backend.login("13800000000", "123456");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        change.findViewById(R.id.forget_pwd_tv).performClick();
        ForgetPwdActivity forget = Backend.next(change);
        type(forget, R.id.tel_et, "13800000000");
        submit(forget, R.id.next_tv);
        ForgetPwdCodeActivity code = Backend.next(forget);
        type(code, R.id.code_et, Backend.lastCode("13800000000"));
        type(code, R.id.pwd_et, "newpass1");
        type(code, R.id.sure_pwd_et, "newpass1");
        submit(code, R.id.next_tv);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(code.isFinishing() && forget.isFinishing());
        // This needs no assertion: Backend.login throws if the reply has no data token, and that
        // fails the test.
        Backend.login("13800000000", "newpass1");
    }
}

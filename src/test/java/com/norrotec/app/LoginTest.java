/*
 * Covers login, registration and password recovery against the inherited stub server, each test
 * starting at LoginActivity and passing every intent a screen starts on to the next start call.
 * tapForToast and logIn are the shared steps: the first clears the toast record, taps and waits
 * for a new toast; the second fills both login fields and checks the in-memory user, the screen
 * started next and the stored User row. SMS codes are read back from the server with lastSmsCode,
 * so no test has to know them in advance.
 */
package com.norrotec.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.norrotec.app.activity.ChangePasswdActivity;
import com.norrotec.app.activity.FindPasswdActivity;
import com.norrotec.app.activity.LoginActivity;
import com.norrotec.app.activity.MainActivity;
import com.norrotec.app.activity.RegisterActivity;
import com.norrotec.app.activity.normal.WebViewActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.db.User;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.SharePreConfig;

import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2-4: log in (and its errors), register with an SMS code, recover a password. */
public class LoginTest extends AppTestBase {

    static void tap(Activity a, int id) {
        // findViewById returns null for an id not on the current layout, which makes this throw
        // NullPointerException.
        a.findViewById(id).performClick();
    }

    /** Taps, waits for the toast or the next screen, and returns the toast text. */
    static String tapForToast(Activity a, int id) {
        // Clearing first makes the wait below end only on a toast raised by this tap, not on one
        // left over from an earlier step.
        ShadowToast.reset();
        tap(a, id);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types mobile and password on the login screen, logs in and checks that main opens. */
    private void logIn(LoginActivity login, String mobile, String pwd) throws Exception {
        typeIn(login, R.id.edit_username, mobile);
        typeIn(login, R.id.edit_passwd, pwd);
        tap(login, R.id.login_button);
        // The login reply arrives later; a non-null user bean is the sign that the reply was
        // handled.
        waitFor(() -> MyApplication.getUsersBean() != null);
        // Both the started screen and the stored User row are checked, so a login that sets memory
        // but not the database fails here.
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals(mobile, MyApplication.getDb().findFirst(User.class).getMobile());
    }

    @Test
    public void logInChecksFieldsAndPassword() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // The three taps show the order of checks: an empty mobile is caught first, then an empty
        // password, and only then does the wrong password 654321 reach the server and get refused.
        assertEquals("请输入手机号码", tapForToast(login, R.id.login_button));
        typeIn(login, R.id.edit_username, "13800000002");
        assertEquals("请输入密码", tapForToast(login, R.id.login_button));
        typeIn(login, R.id.edit_passwd, "654321");
        assertEquals("手机号或密码错误", tapForToast(login, R.id.login_button));
        // A refused login must leave no user in memory.
        assertEquals(null, MyApplication.getUsersBean());
        logIn(login, "13800000002", "123456");
        // Login also stores the user's role ids as a string set in preferences; this mobile holds
        // roles 1 and 3 on the server.
        assertEquals(Set.of("1", "3"), SharePreConfig.getSet(app, "roleIds", null));
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.regText);
        RegisterActivity reg = start(RegisterActivity.class, nextStarted(login));
        // pages and links are paired by index, so the first link must open the user agreement page
        // and the second the privacy page, both on the server's host.
        String[] pages = {"/web/user_agreement.html", "/web/private_legal.html"};
        int[] links = {R.id.reg_web_show1, R.id.reg_web_show2};
        for (int i = 0; i < 2; i++) {
            tap(reg, links[i]);
            Intent page = nextStarted(reg);
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(server.url() + pages[i], page.getStringExtra(ExtraKeys.KEY_URL));
        }
        typeIn(reg, R.id.reg_phone, "13900000009");
        typeIn(reg, R.id.reg_uname, "newbie");
        tap(reg, R.id.reg_get_code);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        typeIn(reg, R.id.reg_passwd, "abc12345");
        typeIn(reg, R.id.reg_passwd_again, "abc12345");
        // a wrong code is refused by the server, the right one registers
        typeIn(reg, R.id.reg_check_code, "000000".equals(server.lastSmsCode("13900000009")) ? "111111" : "000000");
        assertEquals("验证码错误", tapForToast(reg, R.id.reg_button));
        // Uses the code the server recorded for this number when the get-code button was tapped.
        typeIn(reg, R.id.reg_check_code, server.lastSmsCode("13900000009"));
        assertEquals("注册成功", tapForToast(reg, R.id.reg_button));
        // Registration returns to login; the new account must then log in with the password it was
        // registered with.
        Intent back = nextStarted(reg);
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        logIn(start(LoginActivity.class, back), "13900000009", "abc12345");
    }

    @Test
    public void recoverPasswordBySms() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.find_passwd);
        FindPasswdActivity find = start(FindPasswdActivity.class, nextStarted(login));
        typeIn(find, R.id.find_phone, "13800000001");
        assertEquals("短信发送成功!", tapForToast(find, R.id.find_get_code));
        typeIn(find, R.id.find_code, server.lastSmsCode("13800000001"));
        tap(find, R.id.find_submint);
        // Submitting checks the code with the server first, so the test waits for the next intent;
        // peek leaves it in place for nextStarted below.
        waitFor(() -> shadowOf(find).peekNextStartedActivity() != null);
        ChangePasswdActivity change = start(ChangePasswdActivity.class, nextStarted(find));
        typeIn(change, R.id.change_passwd, "newpass1");
        typeIn(change, R.id.change_passwd_again, "newpass1");
        tap(change, R.id.change_submint);
        waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        LoginActivity again = start(LoginActivity.class, nextStarted(change));
        // The login screen reached after the change must come prefilled with the recovered mobile.
        assertEquals("13800000001", ((TextView) again.findViewById(R.id.edit_username)).getText().toString());
        logIn(again, "13800000001", "newpass1");
    }
}

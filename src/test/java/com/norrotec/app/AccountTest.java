/*
 * Drives the account screens end to end under Robolectric against the test server object, with one
 * seed user per test. The first test walks SMS verification, a password change that logs the user
 * out, login with the new password and e-mail binding. The second opens the about pages, checks
 * both update answers and logs out. Each step follows the screen started by the one before, so the
 * tap order matters.
 */
package com.norrotec.app;

import static com.norrotec.app.LoginTest.tap;
import static com.norrotec.app.LoginTest.tapForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrotec.app.activity.EmailBindActivity;
import com.norrotec.app.activity.LoginActivity;
import com.norrotec.app.activity.MainActivity;
import com.norrotec.app.activity.SafeActivity;
import com.norrotec.app.activity.SafeCheckPhoneActivity;
import com.norrotec.app.activity.SafeSetPasswdActivity;
import com.norrotec.app.activity.normal.AboutUsActivity;
import com.norrotec.app.activity.normal.SettingActivity;
import com.norrotec.app.activity.normal.SettingDeatilActivity;
import com.norrotec.app.activity.normal.WebViewActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.db.User;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 27 and 28: account security (new password by SMS, e-mail) and settings, from the mine tab. */
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, so that the mine tab's list shows all its rows
public class AccountTest extends AppTestBase {

    /** Main screen of a logged-in seed user, on the mine tab. */
    private MainActivity mine(String mobile) throws Exception {
        login(mobile);
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.item5_liner);
        // Runs what the tab switch posted to the main looper, so the mine tab's rows exist before
        // callers click them by text.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void changePasswordBySmsThenLogInAndBindEmail() throws Exception {
        MainActivity main = mine("13800000001");
        click(main, "账户与安全");
        SafeActivity safe = follow(main, SafeActivity.class);
        click(safe, "修改密码");
        SafeCheckPhoneActivity check = follow(safe, SafeCheckPhoneActivity.class);
        // The prompt masks the number, keeping only the first three and last four digits.
        assertEquals("请输入 138****0001收到的验证码", ((TextView) check.findViewById(R.id.check_phone_content)).getText().toString());
        assertEquals("短信发送成功!", tapForToast(check, R.id.check_phone_get_code));
        // The code is read back from the server's record of the last SMS, so no real message is
        // needed.
        typeIn(check, R.id.check_phone_code, server.lastSmsCode("13800000001"));
        tap(check, R.id.check_phone_submit);
        // Code checking finishes after the tap returns, so wait until a next screen is queued
        // before following it.
        waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        SafeSetPasswdActivity set = follow(check, SafeSetPasswdActivity.class);
        typeIn(set, R.id.set_passwd, "safe4321");
        typeIn(set, R.id.set_passwd_show_again, "safe4321");
        assertEquals("修改成功!", tapForToast(set, R.id.check_phone_submit));
        // A password change logs the user out, clearing both the in-memory user and the stored
        // User row.
        assertNull(MyApplication.getUsersBean());
        assertNull(MyApplication.getDb().findFirst(User.class));
        comeBack(main); // back on the Mine tab, no one logged in
        click(main, "商户中心");
        // While logged out, the merchant row still answers with the not-a-merchant toast instead
        // of opening anything.
        assertEquals("您还不是商户，请到PC端申请!", ShadowToast.getTextOfLatestToast());
        // The login screen is started by the password screen rather than by main, and it arrives
        // with the mobile already filled in.
        LoginActivity login = follow(set, LoginActivity.class);
        assertEquals("13800000001", ((TextView) login.findViewById(R.id.edit_username)).getText().toString());
        typeIn(login, R.id.edit_passwd, "safe4321");
        tap(login, R.id.login_button);
        waitFor(() -> MyApplication.getUsersBean() != null);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        // Reuses the security screen opened before the logout, so the binding now runs under the
        // new login.
        click(safe, "绑定邮箱");
        EmailBindActivity email = follow(safe, EmailBindActivity.class);
        typeIn(email, R.id.email, "a@b.cn");
        assertEquals("修改成功", tapForToast(email, R.id.submint));
        assertTrue(email.isFinishing());
        // Assumes row 0 of the users table is this user.
        assertEquals("a@b.cn", server.table("users").get(0).get("email"));
    }

    @Test
    public void settingsShowAboutPagesUpdateAndLogOut() throws Exception {
        // Uses a different seed user from the other test, so that test's password change cannot
        // break this login.
        MainActivity main = mine("13800000002");
        click(main, "设置");
        SettingActivity setting = follow(main, SettingActivity.class);
        click(setting, "关于");
        SettingDeatilActivity about = follow(setting, SettingDeatilActivity.class);
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        String[] rows = {"用户协议", "隐私政策"}, pages = {"/web/user_agreement.html", "/web/private_legal.html"};
        // The loop bound and both arrays must stay in step, since rows[i] opens pages[i].
        for (int i = 0; i < 2; i++) {
            click(about, rows[i]);
            WebView web = follow(about, WebViewActivity.class).findViewById(R.id.web_view_content);
            assertEquals(server.url() + pages[i], shadowOf(web).getLastLoadedUrl()); // from the app's host
        }
        click(about, "关于我们");
        click(about, "关于我们"); // a second tap within a second is ignored
        assertNotNull(findText(follow(about, AboutUsActivity.class).getWindow().getDecorView(), "Norrotec V1.0"));
        // No second start queued confirms that only one about page opened.
        assertNull(nextStarted(about));

        // Clears older toasts so the wait below ends only on the update check's own toast.
        ShadowToast.reset();
        click(about, "检查更新");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        server.setVersion(2, "1.1", 0, "新版本");
        // Advances the clock one second so the next check-update tap is not dropped by the
        // repeat-tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(about, "检查更新");
        waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
        // With a newer version on the server, the check ends in a start of the main screen.
        assertEquals(MainActivity.class.getName(), nextStarted(about).getComponent().getClassName());

        click(setting, "退出登录");
        // The logout takes effect only after the confirm dialog's OK button is pressed.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(LoginActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
        assertNull(MyApplication.getUsersBean());
        assertNull(MyApplication.getDb().findFirst(User.class));
    }
}

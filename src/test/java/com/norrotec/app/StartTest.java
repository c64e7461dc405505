/*
 * Follows the first launch: the agreement dialog on the launcher activity, its two links to web
 * pages, decline and then accept, and a later launch with a stored user. launch resolves the
 * launcher activity from the manifest each time, so every step restarts the app as the system
 * would. Relaunching after decline and seeing the dialog again shows the decline was not stored;
 * after accept, ShadowDialog.reset followed by no new dialog shows the accept was stored.
 */
package com.norrotec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrotec.app.activity.LoginActivity;
import com.norrotec.app.activity.MainActivity;
import com.norrotec.app.activity.normal.WebViewActivity;
import com.norrotec.app.app.MyApplication;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The first start's agreement dialog (pages, decline, accept), then login, or main with a stored user. */
public class StartTest extends AppTestBase {

    private Activity launch() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher component must name an Activity class on the test classpath.
        return start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
    }

    @Test
    public void firstStartAgreesAndOpensLogin() throws Exception {
        assertTrue(app instanceof MyApplication);
        Activity welcome = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(findText(dialog.getWindow().getDecorView(), "服务协议和隐私政策"));

        // the two links of the text open the agreement pages
        TextView content = ((RxDialogSureCancel) dialog).getContentView();
        // Spans are read in text order: index 0 must be the user agreement link and index 1 the
        // privacy link, matching pages.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        String[] pages = {"/web/user_agreement.html", "/web/private_legal.html"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(content);
            Intent page = nextStarted(welcome);
            WebView web = start(WebViewActivity.class, page).findViewById(R.id.web_view_content);
            assertEquals(server.url() + pages[i], shadowOf(web).getLastLoadedUrl()); // from the app's host
        }

        // decline closes the app and is not remembered
        click(dialog.getWindow().getDecorView(), "暂不使用");
        assertTrue(welcome.isFinishing());
        welcome = launch();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing()); // asked again
        click(dialog.getWindow().getDecorView(), "同意");
        // Two seconds of looper time let the delayed move to the login screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = nextStarted(welcome);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        assertNotNull(start(LoginActivity.class, next).findViewById(R.id.login_button));

        // accepted once: no dialog again; a stored user goes to the main screen
        login("13800000001");
        // Reset so that a null latest dialog proves this launch showed none.
        ShadowDialog.reset();
        welcome = launch();
        assertNull(ShadowDialog.getLatestDialog());
        waitFor(welcome::isFinishing); // the splash compares the wall clock, which runs on its own
        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }
}

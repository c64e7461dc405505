package com.norrotec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.norrotec.app.activity.LoginActivity;
import com.norrotec.app.app.MyApplication;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the first start shows the agreement dialog, and "同意" leads on to the login screen. */
public class StartTest extends AppTestBase {

    @Test
    public void firstStartAgreesAndOpensLogin() throws Exception {
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(findText(dialog.getWindow().getDecorView(), "服务协议和隐私政策"));
        findText(dialog.getWindow().getDecorView(), "同意").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = nextStarted(welcome);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        assertNotNull(start(LoginActivity.class, next).findViewById(R.id.login_button));
    }
}

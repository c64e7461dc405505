/*
 * Exercises MainActivity after a stored login: the version check on start, the update prompt and
 * download, the bottom tabs and the two-press back exit. The server's users table and version
 * record are edited before main starts, because main reads both as it opens. shown reports which
 * fragment is visible, so each tab click can be matched to its fragment. The intent started on
 * quit must carry CODE 0, and a LoginActivity started with it is already finishing.
 */
package com.norrotec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.norrotec.app.activity.LoginActivity;
import com.norrotec.app.activity.MainActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.fragment.KindFragment;
import com.norrotec.app.fragment.MainFragment;
import com.norrotec.app.fragment.MineFragment;
import com.norrotec.app.fragment.ServiceFragment;
import com.norrotec.app.fragment.ShopingFragment;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.SDCardUtil;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen's version check and update, user refresh, tabs and double back. */
public class MainTest extends AppTestBase {

    private static Class<?> shown(MainActivity main) {
        // Returns the class of the first visible fragment in the manager's list, or null when none
        // is visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f.getClass();
        return null;
    }

    @Test
    public void mainRefreshesUserSwitchesTabsAndQuitsOnDoubleBack() throws Exception {
        login("13800000001");
        // Renaming on the server before main starts lets the wait below prove that main fetched
        // the user again instead of keeping the stored copy.
        server.table("users").get(0).put("fullName", "张三丰");
        MainActivity main = start(MainActivity.class);
        waitFor(() -> "张三丰".equals(MyApplication.getUsersBean().getFullName()));
        waitFor(() -> !MyApplication.checkUploadFlag); // same version: no prompt
        assertNull(ShadowDialog.getLatestDialog());

        assertEquals(MainFragment.class, shown(main));
        // tabs and fragments are paired by index and end on item1, so the loop also checks the way
        // back to the home fragment; executePendingTransactions makes each switch take effect
        // before shown reads it.
        int[] tabs = {R.id.item2_liner, R.id.item3_liner, R.id.item4_liner, R.id.item5_liner, R.id.item1_liner};
        Class<?>[] fragments = {KindFragment.class, ServiceFragment.class, ShopingFragment.class, MineFragment.class, MainFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            main.getSupportFragmentManager().executePendingTransactions();
            assertEquals(fragments[i], shown(main));
        }

        // The first back press only warns with a toast; the second, with no clock advance in
        // between, finishes main.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(main.isFinishing());
        Intent quit = nextStarted(main);
        assertEquals("0", quit.getStringExtra(KKMconfig.CODE));
        assertTrue(start(LoginActivity.class, quit).isFinishing());
    }

    @Test
    public void newerVersionOffersUpdateAndRefusesForeignApk() throws Exception {
        login("13800000001");
        server.setVersion(2, "1.1", 0, "修复若干问题");
        // The storage permission and mounted state below are set so the download can write
        // update.apk.
        server.setApk(new byte[4096]);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = start(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(findText(prompt.getWindow().getDecorView(), "修复若干问题\n是否下载apk,更新！") != null);

        // Confirming replaces the prompt with a progress dialog, so the latest dialog is now that
        // one.
        prompt.findViewById(R.id.queding).performClick();
        ProgressDialog pd = (ProgressDialog) ShadowDialog.getLatestDialog();
        File apk = new File(SDCardUtil.getInstance().getAccessControlRoot(), "update.apk");
        // The download is over when the progress dialog has closed and update.apk is gone; a max
        // of 4096 shows the full body length reached the dialog.
        waitFor(() -> !pd.isShowing() && !apk.exists());
        assertEquals(4096, pd.getMax()); // downloaded from the stand-in, then refused: no installer
        assertNull(nextStarted(main));
        assertTrue(MyApplication.checkUploadFlag);
    }

    @Test
    public void refusingAnUpdateQuitsOnlyWhenForced() throws Exception {
        login("13800000001");
        // type 0 is an optional update and type 1 a forced one; declining must finish main only
        // for type 1.
        for (int type = 0; type <= 1; type++) {
            server.setVersion(2, "0.9", type, "版本 " + type);
            // Reset so the wait below finds this round's prompt and not the one left from the
            // previous round.
            ShadowDialog.reset();
            MainActivity main = start(MainActivity.class);
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出"); // an older version on the server prompts too: any other version does
            assertEquals(type == 1, main.isFinishing());
            if (type == 1) assertEquals("0", nextStarted(main).getStringExtra(KKMconfig.CODE));
        }
    }
}

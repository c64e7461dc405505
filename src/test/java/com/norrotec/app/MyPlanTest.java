/*
 * Logs in as mobile 13800000006, opens MyPlanActivity from the user centre's row, and checks that
 * this user's case and its price appear while a case that is not theirs stays absent.
 */
package com.norrotec.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.norrotec.app.activity.user_center.MyPlanActivity;
import com.norrotec.app.activity.user_center.UserCenterMainActivity;

import org.junit.Test;

/** A worker of role 7 opens "我的案例" from the user centre and sees their own cases. */
public class MyPlanTest extends AppTestBase {

    @Test
    public void workerSeesOwnCases() throws Exception {
        login("13800000006");
        Activity center = start(UserCenterMainActivity.class);
        click(center, "我的案例");
        Activity plans = start(MyPlanActivity.class, nextStarted(center));
        // The list fills in after the server replies, so the first title is awaited before the
        // other checks.
        waitFor(() -> findText(plans.getWindow().getDecorView(), "客厅吊顶") != null);
        assertNotNull(findText(plans.getWindow().getDecorView(), "2万元"));
        assertNull(findText(plans.getWindow().getDecorView(), "北欧两居"));
    }
}

/*
 * Covers a user's published tenders: open() walks from the user center into 我的发布, picks the 90m²
 * tender, opens its detail and waits for the quote list, and choose() taps one company's select
 * button and confirms the dialog. The tests then compare the screen, the latest toast and the
 * isSelect flags in the server's tender and quote tables. Every test goes through open() first, so
 * it always starts logged in as the same user with the quote tab loaded.
 */
package com.norrotec.app.activity.user_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.norrotec.app.AppTestBase;
import com.norrotec.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 我的发布 lists my tenders; the detail shows the task and the quotes, and one bidder is chosen. */
public class MyTenderTest extends AppTestBase {

    PublishUserDetailActivity open() throws Exception {
        login("13800000001");
        UserCenterMainActivity center = start(UserCenterMainActivity.class);
        click(center, "我的发布");
        PublishListActivity list = start(PublishListActivity.class, nextStarted(center));
        // The list loads asynchronously; the row is tapped only once its text is on screen.
        waitFor(() -> findText(list.getWindow().getDecorView(), "90m²") != null);
        click(list, "90m²");
        PublishUserDetailActivity detail = start(PublishUserDetailActivity.class, nextStarted(list));
        // The task title is already shown when the detail opens, before any tab is tapped.
        assertNotNull(findText(detail.getWindow().getDecorView(), "两居室翻新"));
        click(detail, "报价列表");
        // 14万 is a quote amount, so its appearance means the quote list has loaded.
        waitFor(() -> findText(detail.getWindow().getDecorView(), "14万") != null);
        return detail;
    }

    /**
     * Finds the company's name and looks for r_select in that name's parent, so the button found
     * is the one in the same quote row.
     */
    static View button(PublishUserDetailActivity detail, String company) {
        return ((View) findText(detail.getWindow().getDecorView(), company).getParent()).findViewById(R.id.r_select);
    }

    void choose(PublishUserDetailActivity detail, String company) {
        button(detail, company).performClick();
        // The click posts the confirm dialog; idling the main looper makes it exist before the
        // latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirms the dialog is the company-choice question before answering 是.
        assertNotNull(findText(dialog.getWindow().getDecorView(), "确定选择该公司?"));
        click(dialog.getWindow().getDecorView(), "是");
    }

    @Test
    public void chooseBidder() throws Exception {
        PublishUserDetailActivity detail = open();
        choose(detail, "美居装饰");
        // 已选择 replaces the select button's label once the server accepts.
        waitFor(() -> findText(detail.getWindow().getDecorView(), "已选择") != null);
        assertEquals("已选定", ShadowToast.getTextOfLatestToast());
        // Both the tender's flag and the flag on the second quote row become 1.
        assertEquals(1, server.table("tenders").get(0).getIntValue("isSelect"));
        assertEquals(1, server.table("tenderPrices").get(1).getIntValue("isSelect"));
        // After one choice the other company's select button is hidden, so no second choice can be
        // made.
        assertEquals(View.INVISIBLE, button(detail, "好家装饰").getVisibility());
    }

    /** A company that has not quoted can't be chosen: the server's refusal shows and the choice stays open. */
    @Test
    public void unquotedCompanyRefused() throws Exception {
        PublishUserDetailActivity detail = open();
        choose(detail, "好家装饰");
        waitFor(() -> "该公司尚未报价".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the tender unselected on the server.
        assertEquals(0, server.table("tenders").get(0).getIntValue("isSelect"));
        // The other company's button stays visible, so a valid choice is still possible.
        assertEquals(View.VISIBLE, button(detail, "美居装饰").getVisibility());
    }
}

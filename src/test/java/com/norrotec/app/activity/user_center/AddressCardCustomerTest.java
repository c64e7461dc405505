/*
 * Drives the newer address list and its edit form, the my-card screen and the tracked-customer
 * list through AppTestBase helpers, checking what each screen shows and what the server's tables
 * hold afterwards. Screen text is compared as the visible strings joined by "|", so each expected
 * string lists a row's fields in screen order. In the address test the list starts the form for a
 * result; the test starts that form, fills it in, waits for it to finish and hands its result
 * back, which is what makes the list reload.
 */
package com.norrotec.app.activity.user_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norrotec.app.AppTestBase;
import com.norrotec.app.R;
import com.norrotec.app.activity.merchant_center.JMyCustomerActivity;
import com.vondear.rxui.view.dialog.RxDialogScaleView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The newer address list and form, my card, tracked customers. */
public class AddressCardCustomerTest extends AppTestBase {
    /** Starts the form the list opened. */
    static JAddressUpdateActivity form(JAddressSelectActivity list) {
        // Takes the intent the list last started for a result, so it must follow a click that
        // opens the form; each call consumes one started intent.
        return start(JAddressUpdateActivity.class, shadowOf(list).getNextStartedActivityForResult().intent);
    }

    @Test
    public void addressesEditAddDefaultAndDelete() throws Exception {
        login("13800000001");
        JAddressSelectActivity list = start(JAddressSelectActivity.class);
        // A row reads name, phone, the default mark, then province, city, district and street run
        // together with no separator.
        waitShown(list, "张三|13800000001|默认|北京北京市东城区东四大街10号|");
        click(list, "编辑");
        JAddressUpdateActivity edit = form(list);
        // The form joins the same three area parts with "-", unlike the list.
        assertEquals("北京-北京市-东城区", textOf(edit, R.id.tv_area));
        // cb is the default flag, ticked here because the edited row is the default one.
        assertTrue(((CheckBox) edit.findViewById(R.id.cb)).isChecked());
        edit.findViewById(R.id.tv_area).performClick();
        // The area popup takes province, city and district in that order before 确定 applies them.
        clickInPopup("上海", "上海市", "徐汇区", "确定");
        typeIn(edit, R.id.et_address, "漕溪路9号");
        click(edit, "保存");
        // Saving is over only when the form finishes itself; reading the list before that would
        // still show the old street.
        waitFor(edit::isFinishing);
        // Passing the finished form's result to the list is what triggers its reload.
        returnResult(edit, list);
        waitShown(list, "张三|13800000001|默认|上海上海市徐汇区漕溪路9号|");

        click(list, "新增"); // the form checks its fields in order
        JAddressUpdateActivity add = form(list);
        click(add, "保存");
        // With every field empty, only the first check in the order fails, so each save below
        // fixes one field and meets the next message.
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        typeIn(add, R.id.et_name, "李雷");
        click(add, "保存");
        assertEquals("请输入正确收货人手机号码", ShadowToast.getTextOfLatestToast());
        typeIn(add, R.id.et_phone, "13900000000");
        click(add, "保存");
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tv_area).performClick();
        clickInPopup("北京", "北京市", "东城区", "确定");
        click(add, "保存");
        assertEquals("请输入收货详细地址", ShadowToast.getTextOfLatestToast());
        typeIn(add, R.id.et_address, "东四大街1号");
        // Ticking default on the new address moves the mark: the list below shows 默认 on 李雷 only.
        click(add, "设为默认地址");
        click(add, "保存");
        waitFor(add::isFinishing);
        returnResult(add, list);
        waitShown(list, "李雷|13900000000|默认|北京北京市东城区东四大街1号|编辑|删除|张三|13800000001|上海"); // the new default first

        // The first 删除 on screen belongs to 李雷's row, since the new default is listed first.
        click(list, "删除");
        // The confirm button lives in the dialog's own window, so it is searched for in the
        // dialog's view tree and not the activity's.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> !shownText(list.getWindow().getDecorView()).contains("李雷"));
        assertEquals("删除地址成功!", ShadowToast.getTextOfLatestToast());
        // One row left on the server shows the deletion reached the server as well as the list.
        assertEquals(1, server.table("addrs").size());
    }

    @Test
    public void myCardShowsTheUserAndEnlargesTheCard() throws Exception {
        login("13800000001");
        // The card image URL points at the test server, so the image request is served locally.
        JMyCardActivity card = start(JMyCardActivity.class, new Intent(app, JMyCardActivity.class).putExtra("url", server.url() + "/img/card.png"));
        // The phone shows with its middle four digits masked: 13800000001 becomes 138****0001.
        waitShown(card, "我的名片|", "张三|", "138****0001|", "邀请码:E1001|");
        card.findViewById(R.id.iv_code).performClick();
        // The dialog must be both the scale-view type and showing; a created but unshown dialog
        // does not count.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogScaleView && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void trackedCustomersSortByTimeAndIntention() throws Exception {
        login("13800000002");
        JMyCustomerActivity c = start(JMyCustomerActivity.class);
        waitShown(c, "13800000001|无意向|", "13800000003|中|", "没有更多了"); // one page, then no more
        // Both sort tabs are kept so their colours can be compared after each tap.
        TextView time = c.findViewById(R.id.tv_time), intention = c.findViewById(R.id.tv_intention);
        click(c, "意向程度"); // strongest first, the tapped tab in the main colour
        waitFor(() -> shownText(c.getWindow().getDecorView()).matches(".*0003\\|中\\|.*0001\\|无意向\\|.*"));
        // Time tab in the plain colour, intention tab in the main colour, because intention was
        // tapped last.
        assertEquals(List.of(0xFF262626, 0xFFE8382F), List.of(time.getCurrentTextColor(), intention.getCurrentTextColor()));
        click(c, "跟踪时间"); // latest first
        // Tapping the time tab moves the main colour to it and sorts by time.
        waitFor(() -> shownText(c.getWindow().getDecorView()).matches(".*0001\\|.*0003\\|.*"));
        assertEquals(List.of(0xFFE8382F, 0xFF262626), List.of(time.getCurrentTextColor(), intention.getCurrentTextColor()));
        // A second tap on the same tab reverses the order.
        click(c, "跟踪时间"); // then earliest first
        waitFor(() -> shownText(c.getWindow().getDecorView()).matches(".*0003\\|.*0001\\|.*"));
    }
}

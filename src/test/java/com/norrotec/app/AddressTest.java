/*
 * Drives the user-centre address list end to end against the StubServer. A logged-in seed user
 * opens the list from UserCenterMainActivity. Every add or edit goes through a
 * JAddressUpdateActivity built from the intent the list fired. After each save the list is paused
 * and resumed so it loads again. The list's controller is kept in a field so that save and row
 * reach the same screen. The tests check both the rows on screen and the server's addrs table.
 */
package com.norrotec.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norrotec.app.activity.user_center.AddressSelectActivity;
import com.norrotec.app.activity.user_center.JAddressUpdateActivity;
import com.norrotec.app.activity.user_center.UserCenterMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The address list of the user centre; add, edit (through the add/edit form), default, delete. */
public class AddressTest extends AppTestBase {

    /**
     * Set by openList, and save and row read it, so openList must run before either in every test.
     */
    private ActivityController<AddressSelectActivity> list;

    private Activity openList() {
        Activity center = start(UserCenterMainActivity.class);
        click(center, "收货地址");
        // The list is built from the intent the centre fired, not through start, so comeBack
        // cannot reach it; its controller is kept here instead.
        list = Robolectric.buildActivity(AddressSelectActivity.class, nextStarted(center)).setup();
        // Row texts join name and phone with six spaces, so every lookup of a row must use exactly
        // this spacing.
        waitText(list.get(), "张三      13800000001");
        return list.get();
    }

    private static void waitText(Activity a, String text) {
        waitFor(() -> findText(a.getWindow().getDecorView(), text) != null);
    }

    /** The list row (not the default-address header) that shows text. */
    private View row(String text) {
        // The search is limited to select_list_address so that the default-address header, which
        // can show the same text, is skipped. The parent of the matched TextView is the row, so a
        // later click within it hits that row's own buttons.
        return (View) findText(list.get().findViewById(R.id.select_list_address), text).getParent();
    }

    private JAddressUpdateActivity form(Intent intent) {
        // Fails at once if the tap opened some other screen, before any field is typed into.
        assertEquals(JAddressUpdateActivity.class.getName(), intent.getComponent().getClassName());
        return start(JAddressUpdateActivity.class, intent);
    }

    /** Saves the form and comes back to the list, which reloads. */
    private void save(Activity form) {
        click(form, "保存");
        // The save is answered off the main thread; waiting until the form finishes itself means
        // the answer arrived before the toast is read.
        waitFor(form::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming acts like coming back from the form, which makes the list fetch its
        // addresses again.
        list.pause().resume();
    }

    @Test
    public void addEditDeleteAddresses() throws Exception {
        login("13800000001");
        Activity select = openList();
        assertNotNull(findText(select.getWindow().getDecorView(), "北京北京市东城区东四大街10号"));

        click(select, "添加收货地址");
        Activity add = form(nextStarted(select));
        typeIn(add, R.id.et_name, "李雷");
        typeIn(add, R.id.et_phone, "13900000009");
        add.findViewById(R.id.tv_area).performClick();
        // The area picker is a popup window, not part of the form's layout, so it is found through
        // the application's shadow.
        View picker = shadowOf(app).getLatestPopupWindow().getContentView();
        for (String place : new String[]{"上海", "上海市", "徐汇区"}) {
            // Each level's options load only after the previous level is tapped, so every place is
            // waited for before it is clicked.
            waitFor(() -> findText(picker, place) != null);
            click(picker, place);
        }
        click(picker, "确定");
        typeIn(add, R.id.et_address, "漕溪路1号");
        click(add, "设为默认地址");
        save(add);
        waitText(select, "上海上海市徐汇区漕溪路1号");
        // Marking the new address as default puts it in the header's adder_main_name view.
        assertEquals("李雷      13900000009", ((TextView) select.findViewById(R.id.adder_main_name)).getText().toString());

        // Scoping the click to 张三's row hits that row's 编辑, not the first 编辑 in the window.
        click(row("张三      13800000001"), "编辑");
        Activity edit = form(nextStarted(select));
        // The edit form is filled from the chosen address, with province, city and district joined
        // by hyphens.
        assertEquals("北京-北京市-东城区", ((TextView) edit.findViewById(R.id.tv_area)).getText().toString());
        typeIn(edit, R.id.et_address, "东四大街12号");
        save(edit);
        waitText(select, "北京北京市东城区东四大街12号");

        click(row("张三      13800000001"), "删除");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(findText(confirm.getWindow().getDecorView(), "确定删除?"));
        // queding is the dialog's confirm button; only this tap sends the delete.
        confirm.findViewById(R.id.queding).performClick();
        // Both conditions together show that the list reloaded after the delete, rather than
        // merely being cleared.
        waitFor(() -> findText(select.getWindow().getDecorView(), "张三      13800000001") == null
                && findText(select.getWindow().getDecorView(), "李雷      13900000009") != null);
        // One seed address, plus the added one, minus the deleted one, leaves one row on the
        // server.
        assertEquals(1, server.table("addrs").size());
    }

    /** Each field is checked in turn, and nothing reaches the stand-in until all pass. */
    @Test
    public void formChecksItsFields() throws Exception {
        // The toasts come in the order the form checks its fields: name, phone, area, then
        // detailed address. Each step fixes only the field that failed last.
        login("13800000001");
        Activity select = openList();
        click(select, "添加收货地址");
        Activity add = form(nextStarted(select));
        // A name of spaces alone counts as missing.
        typeIn(add, R.id.et_name, "  ");
        typeIn(add, R.id.et_address, "漕溪路1号");
        click(add, "保存");
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        typeIn(add, R.id.et_name, "李雷");
        // A number starting with 12 is refused as a mobile number, while the 139 number below
        // passes.
        typeIn(add, R.id.et_phone, "12900000009");
        click(add, "保存");
        assertEquals("请输入正确收货人手机号码", ShadowToast.getTextOfLatestToast());
        typeIn(add, R.id.et_phone, "13900000009");
        click(add, "保存");
        // No area was picked, so the area check is the next to fail.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());

        // The add form stays open while 编辑 is tapped on the list, which holds only the seed
        // address, so that address fills the new form.
        click(select, "编辑");
        Activity edit = form(nextStarted(select));
        assertEquals("张三", ((TextView) edit.findViewById(R.id.et_name)).getText().toString());
        // A detailed address of one space counts as empty.
        typeIn(edit, R.id.et_address, " ");
        click(edit, "保存");
        assertEquals("请输入收货详细地址", ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the server: the seed address is still the only row,
        // and its addr is unchanged.
        assertEquals(1, server.table("addrs").size());
        assertEquals("东四大街10号", server.table("addrs").get(0).get("addr"));
    }
}

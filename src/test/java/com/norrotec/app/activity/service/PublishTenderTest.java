/*
 * Tests publishing a tender: the form is opened from the service tab through an activity
 * controller, filled field by field, and submitted. Setting the area loads that area's companies
 * into a list that must be bound before taps reach its rows. The checks read the server's tender,
 * brand detail and price rows, then the tender list. The controller lets the second test pause and
 * resume the form to check it keeps one set of item groups.
 */
package com.norrotec.app.activity.service;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norrotec.app.AppTestBase;
import com.norrotec.app.R;
import com.norrotec.app.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 发布装修招标 fills the form, picks brands and an invited company, and lands on the tender list. */
public class PublishTenderTest extends AppTestBase {

    /**
     * Kept so a test can drive the form's lifecycle after setup.
     */
    ActivityController<MyPublishActivity> screen;
    MyPublishActivity form;

    void open() throws Exception {
        login("13800000001");
        MainActivity main = start(MainActivity.class);
        click(main, "服务");
        click(main, "发布装修招标");
        screen = Robolectric.buildActivity(MyPublishActivity.class, nextStarted(main)).setup();
        form = screen.get();
        // The item groups and the area's companies both load from the server before the form can
        // be used.
        waitFor(() -> findText(form.getWindow().getDecorView(), "主材") != null && findText(form.getWindow().getDecorView(), "好家装饰") != null);
    }

    /**
     * Sets text directly, without key events.
     */
    void type(int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /**
     * A label's parent is the row holding that item's select button and input field.
     */
    View row(String label) {
        return (View) findText(form.getWindow().getDecorView(), label).getParent();
    }

    @Test
    public void publishTender() throws Exception {
        open();
        type(R.id.task_name, "张三");
        type(R.id.task_phone, "13800000001");
        form.findViewById(R.id.task_addr).performClick();
        clickInPopup("北京", "北京市", "东城区", "确定");
        ListView companies = form.findViewById(R.id.publish_list);
        // Two companies and no pending layout mean the list rows are bound, so taps land on them.
        waitFor(() -> companies.getCount() == 2 && !companies.isLayoutRequested()); // the area's companies, bound

        type(R.id.task_area, "120");
        type(R.id.task_cost, "30");
        click(form, "选择招标方式");
        clickInPopup("外包");
        click(form, "选择任务类型");
        clickInPopup("办公");
        type(R.id.task_request, "办公室装修");
        click(form, "主材");
        // One brand is picked from a popup, the other typed; both are saved in group order.
        row("地板:").findViewById(R.id.inner_name_select).performClick();
        clickInPopup("北欧之家");
        ((TextView) row("瓷砖:").findViewById(R.id.inner_name_input)).setText("马可波罗");
        click(form, "美居装饰");
        // Re-picking the area reloads the companies unticked, so only the company ticked after it
        // is invited: one price row for tender 2.
        form.findViewById(R.id.task_addr).performClick(); // a new pick of the area lists its companies unticked
        clickInPopup("北京", "北京市", "东城区", "确定");
        waitFor(() -> companies.getCount() == 2 && !companies.isLayoutRequested());
        click(form, "好家装饰");
        click(form, "发布");
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(PublishListActivity.class.getName(), nextStarted(form).getComponent().getClassName());
        // Row 1 is the new tender, after the seeded one.
        JSONObject t = server.table("tenders").get(1);
        assertEquals("外包", t.get("tenderType"));
        assertEquals("北京市", t.get("cityName"));
        assertEquals("[北欧之家, 马可波罗]", t.getJSONArray("detailList").stream().map(d -> ((JSONObject) d).get("brandName")).toList().toString());
        assertEquals(1, server.table("tenderPrices").stream().filter(p -> p.getIntValue("ttId") == 2).count());
        PublishListActivity list = start(PublishListActivity.class);
        // The list label joins city and district, area in m² and tender type.
        waitFor(() -> findText(list.getWindow().getDecorView(), "北京市东城区 120m² 外包") != null);
    }

    /**
     * The check is local, so the toast is read straight away.
     */
    void expect(String toast) {
        click(form, "发布");
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Each required field stops the submit with its own message, in the form's order; nothing is sent. Resuming keeps one set of item groups. */
    @Test
    public void formChecks() throws Exception {
        open();
        // Pausing and resuming must not add the item groups again; the end checks two children.
        screen.pause().resume();
        expect("请输入姓名");
        type(R.id.task_name, "张三");
        expect("请输入电话");
        type(R.id.task_phone, "13800000001");
        expect("请选择地区");
        form.findViewById(R.id.task_addr).performClick();
        clickInPopup("上海", "上海市", "徐汇区", "确定");
        expect("请输入面积");
        type(R.id.task_area, "80");
        expect("请输入预算");
        type(R.id.task_cost, "10");
        expect("请选择招标方式");
        click(form, "选择招标方式");
        clickInPopup("全包");
        expect("请选择任务类型");
        click(form, "选择任务类型");
        clickInPopup("住宅");
        expect("请输入装修需求");
        // No new tender row: every stop happened before a request.
        assertEquals(1, server.table("tenders").size());
        assertEquals(2, ((ViewGroup) form.findViewById(R.id.publish_add_line)).getChildCount());
    }
}

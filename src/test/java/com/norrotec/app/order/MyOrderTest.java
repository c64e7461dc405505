/*
 * Covers the orders screen reached from the mine tab: openFromMine taps an entry, checks that it
 * starts MyOrderActivity, starts that and waits for a first row. The status tabs filter the
 * server's orders, a row opens its detail, and the pay flow is followed through the WeChat SDK's
 * log and through Alipay answers posted onto the activity's own handler. The recycler sits
 * somewhere below myOrderRecycleView, so findRecycler searches for it, and adapter() and count()
 * read the rows the adapter holds.
 */
package com.norrotec.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.norrotec.app.AppTestBase;
import com.norrotec.app.R;
import com.norrotec.app.activity.MainActivity;
import com.norrotec.app.activity.MyOrderActivity;
import com.norrotec.app.activity.MyOrderDetailActivity;
import com.norrotec.app.activity.PayResultActivity;
import com.norrotec.app.adapt.MyOrderAdapter;
import com.norrotec.app.wshop.bean.Order;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** My orders (from the mine tab's entries) by status, an order's detail, pay a pending order. */
public class MyOrderTest extends AppTestBase {

    private MyOrderActivity openFromMine(String entry, String firstRow) throws Exception {
        login("13800000001");
        MainActivity main = start(MainActivity.class);
        click(main, "我的");
        // Each mine-tab entry opens the same orders screen, presumably at a different tab, so the
        // started intent is checked and then started by hand.
        click(main, entry);
        Intent it = nextStarted(main);
        assertEquals(MyOrderActivity.class.getName(), it.getComponent().getClassName());
        MyOrderActivity orders = start(MyOrderActivity.class, it);
        see(orders, firstRow);
        return orders;
    }

    /**
     * Waits until the text shows anywhere in the activity's views, since the list fills in from
     * the server asynchronously.
     */
    private static void see(Activity a, String text) {
        waitFor(() -> findText(a.getWindow().getDecorView(), text) != null);
    }

    private static MyOrderAdapter adapter(MyOrderActivity orders) {
        return (MyOrderAdapter) findRecycler(orders.findViewById(R.id.myOrderRecycleView)).getAdapter();
    }

    private static int count(MyOrderActivity orders) {
        // getCount on the adapter gives the number of loaded orders, which is what paging and tab
        // filtering are measured by.
        return adapter(orders).getCount();
    }

    /**
     * Depth-first search that returns the first RecyclerView found at or below v, or null when
     * none is found.
     */
    private static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findRecycler(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    @Test
    public void ordersByStatusAndDetail() throws Exception {
        // The all-orders tab shows both seeded orders, and 确认收货 appears on one of them.
        MyOrderActivity orders = openFromMine("我的订单", "订单编号:  170000000000003");
        see(orders, "订单编号:  170000000000001");
        see(orders, "确认收货");

        click(orders, "待发货");
        // 待发货 drops 170000000000001, which is awaiting receipt, and keeps 170000000000003.
        waitFor(() -> findText(orders.getWindow().getDecorView(), "订单编号:  170000000000001") == null);
        see(orders, "订单编号:  170000000000003");

        click(orders, "待收货");
        see(orders, "￥1999.0");
        // Tapping the price of the row opens its detail.
        click(orders, "￥1999.0");
        Intent it = nextStarted(orders);
        assertEquals(MyOrderDetailActivity.class.getName(), it.getComponent().getClassName());
        Activity detail = start(MyOrderDetailActivity.class, it);
        // The detail repeats merchant, order code, product, quantity and price; the assertion
        // message names the missing text.
        for (String text : new String[]{"商家名称：诺家居旗舰店", "订单编号：170000000000001", "北欧布艺沙发", "数量:1", "1999.0"})
            assertNotNull(text, findText(detail.getWindow().getDecorView(), text));
    }

    @Test
    public void payAPendingOrder() throws Exception {
        // Sets the first order to status 0, which puts it on the 待付款 tab.
        server.table("orders").get(0).put("orderStatus", 0);
        MyOrderActivity orders = openFromMine("待付款", "订单编号:  170000000000001");
        click(orders, "立即付款");
        // 立即付款 opens the pay popup as a popup window of the application, where the price is read.
        View pay = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("1999.0", ((TextView) pay.findViewById(R.id.pay_price_show)).getText().toString());
        pay.findViewById(R.id.pay_button).performClick(); // 微信支付 is ticked at first
        // No WeChat app is present, so the SDK logging a failed send is the sign that the request
        // was made.
        waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        // The failed WeChat attempt leaves the order unpaid on the server.
        assertEquals(0, server.table("orders").get(0).getIntValue("orderStatus"));

        // Alipay's answer, as the SDK's thread posts it: cancelled shows why; 9000 opens the order's result
        alipayAnswers(orders, "6001");
        // Answer 6001 only toasts; no result screen is started.
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(orders));
        alipayAnswers(orders, "9000");
        // Answer 9000 starts the result screen for the order.
        PayResultActivity result = follow(orders, PayResultActivity.class);
        // The result screen asks the server, which still has the order unpaid, so it shows 支付失败.
        waitFor(() -> "支付失败".equals(((TextView) result.findViewById(R.id.pay_status)).getText().toString()));
        assertEquals("170000000000001", ((TextView) result.findViewById(R.id.pay_no)).getText().toString());
    }

    private static void alipayAnswers(MyOrderActivity orders, String resultStatus) {
        // The handler and its PAY_RESULT code are private to the activity and are read by
        // reflection; the message carries a map with resultStatus.
        Handler handler = ReflectionHelpers.getField(orders, "handler");
        handler.sendMessage(handler.obtainMessage(ReflectionHelpers.getStaticField(MyOrderActivity.class, "PAY_RESULT"), Map.of("resultStatus", resultStatus)));
        // Idling the main looper handles the message at once, so its toast or started screen can
        // be checked right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesAndStatusTabs() throws Exception {
        // Adds 11 unpaid clones of the first order with their own ids and codes, more than one
        // page can hold.
        for (int i = 0; i < 11; i++) {
            JSONObject o = server.table("orders").get(0).clone();
            server.table("orders").add(o.fluentPut("orderId", 10 + i).fluentPut("orderCode", "2000" + i).fluentPut("orderStatus", 0));
        }
        // Marks the second seeded order, 170000000000003, as cancelled.
        server.table("orders").get(1).put("orderStatus", -1);
        MyOrderActivity orders = openFromMine("待付款", "立即付款");
        RecyclerView list = findRecycler(orders.findViewById(R.id.myOrderRecycleView));
        waitFor(() -> { // scrolled to the end, the next page loads, and after it the last (empty) one
            // Scrolls to the last loaded row on each check, so every new page triggers loading of
            // the next one.
            list.scrollToPosition(adapter(orders).getItemCount() - 1);
            return count(orders) == 11 && findText(orders.getWindow().getDecorView(), "没有更多了") != null;
        });
        // 11 distinct codes show that no page was loaded twice.
        assertEquals(11, adapter(orders).getAllData().stream().map(o -> ((Order) o).getOrderCode()).distinct().count());

        click(orders, "已取消");
        see(orders, "订单编号:  170000000000003");
        // Only the cancelled order is on 已取消.
        assertEquals(1, count(orders));
        click(orders, "已完成");
        // No completed orders exist, so 已完成 shows its empty view.
        see(orders, "暂无数据");
        // Leaving and returning to the screen before switching back tests that an earlier empty
        // view does not linger.
        comeBack(orders);
        click(orders, "已取消");
        see(orders, "订单编号:  170000000000003");
        assertNull(findText(orders.getWindow().getDecorView(), "暂无数据")); // no empty view of an earlier visit stays
    }
}

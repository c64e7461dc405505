/*
 * Covers settling the cart through ComfirmActivity: choosing an address, submitting the order,
 * adding an address when there is none, paying through the WeChat and Alipay SDKs with neither app
 * present, and the pay result screen. settle() reuses the MainActivity kept in main, so the second
 * call in a test does not log in again, and it waits until the address is filled in or the server
 * has no addresses. Popups are read from the application's latest popup window, and results are
 * checked both on screen and in the server's orders, addrs and cars tables.
 */
package com.norrotec.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norrotec.app.AppTestBase;
import com.norrotec.app.R;
import com.norrotec.app.activity.ComfirmActivity;
import com.norrotec.app.activity.MainActivity;
import com.norrotec.app.activity.PayResultActivity;
import com.norrotec.app.activity.user_center.JAddressUpdateActivity;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.wshop.bean.Order;
import com.norrotec.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** 结算 → ComfirmActivity: address, submit, pay through the real SDKs (not installed here, so unpaid). */
public class OrderTest extends AppTestBase {
    /**
     * Set by the first settle() in a test and reused by later calls.
     */
    private MainActivity main;

    private ComfirmActivity settle() throws Exception {
        if (main == null) {
            login("13800000001");
            main = start(MainActivity.class);
            click(main, "购物车");
        }
        waitFor(() -> findText(main.getWindow().getDecorView(), "简约吊灯LED") != null);
        click(main, "结算");
        ComfirmActivity c = start(ComfirmActivity.class, nextStarted(main));
        // Waits for the address unless the server has none, in which case the field stays empty
        // and waiting for it would only time out.
        waitFor(() -> !text(c, R.id.confirm_addr).isEmpty() || server.table("addrs").isEmpty());
        return c;
    }

    /** Taps text in the latest popup once it shows there. */
    private View tapPopup(String text) {
        // The popup is whichever one opened last, so each call must follow the tap that opens it.
        View p = shadowOf(app).getLatestPopupWindow().getContentView();
        waitFor(() -> findText(p, text) != null);
        click(p, text);
        return p;
    }

    private JSONObject lastOrder() {
        // Submitted orders are appended, so the last row is the newest.
        return server.table("orders").get(server.table("orders").size() - 1);
    }

    @Test
    public void chooseAddressSubmitAndPayWithAlipay() throws Exception {
        // A second, non-default address for the same user, offered in the address popup.
        server.table("addrs").add(JSON.parseObject("{uaId:2,userId:1,name:'李雷',mobile:'13900000009',provinceName:'北京',cityName:'北京市',areaName:'东城区',addr:'王府井8号',isDefault:0}"));
        server.table("cars").add(JSON.parseObject("{bcId:2,userId:1,proId:1,skuId:'1',count:1}"));
        ComfirmActivity c = settle();
        // The default address is filled in first.
        assertEquals("北京北京市东城区东四大街10号", text(c, R.id.confirm_addr));
        // The confirm screen shows the ticked rows' total: 1999 + 399 = 2398.0.
        assertNotNull(findText(c.getWindow().getDecorView(), "2398.0")); // the rows' total

        click(c, "北京北京市东城区东四大街10号");
        tapPopup("北京北京市东城区王府井8号");
        // Choosing from the popup replaces the shown address.
        assertEquals("北京北京市东城区王府井8号", text(c, R.id.confirm_addr));
        click(c, "提交订单");
        waitFor(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        // The order keeps the chosen address's id, 2, not the default's.
        assertEquals(2, lastOrder().getIntValue("userAddrId"));
        // Submitting empties the user's cart on the server.
        assertTrue(server.table("cars").isEmpty());

        // After submitting, the pay popup shows the order's total; choosing Alipay keeps the same
        // popup.
        assertEquals("2398.0", ((TextView) tapPopup("支付宝支付").findViewById(R.id.pay_price_show)).getText().toString());
        tapPopup("立即支付");
        // no Alipay app: the SDK answers a failure (or, online, opens its own web page)
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()) || shadowOf(c).peekNextStartedActivity() != null);
        // With no paid answer the order stays at status 0.
        assertEquals(0, lastOrder().getIntValue("orderStatus"));
    }

    @Test
    public void noAddressAddOneAndComeBack() throws Exception {
        server.table("addrs").clear();
        ComfirmActivity c = settle();
        // With no address, submitting asks first, and its positive button leads on to the address
        // form.
        click(c, "提交订单");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirm screen finishes itself before the form opens.
        waitFor(c::isFinishing);
        JAddressUpdateActivity form = start(JAddressUpdateActivity.class, nextStarted(c));
        ((EditText) form.findViewById(R.id.et_name)).setText("韩梅梅");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000008");
        ((EditText) form.findViewById(R.id.et_address)).setText("漕溪路9号");
        form.findViewById(R.id.tv_area).performClick();
        // Each area level is tapped once it shows, since the next level appears only after the
        // previous choice.
        for (String area : new String[]{"上海", "上海市", "徐汇区", "确定"}) tapPopup(area);
        click(form, "保存");
        waitFor(form::isFinishing);
        // The new address is the only one on the server.
        assertEquals("漕溪路9号", server.table("addrs").get(0).getString("addr"));

        ComfirmActivity again = settle();
        // Settling again picks up the address just added.
        assertEquals("上海上海市徐汇区漕溪路9号", text(again, R.id.confirm_addr));
    }

    /** WeChat's SDK gets the PayReq (no WeChat here), WeChat's answers come back: unpaid; a second submit is refused. */
    @Test
    public void payWithWeChatThenSubmitAgainIsRefused() throws Exception {
        ComfirmActivity c = settle();
        click(c, "提交订单");
        waitFor(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        tapPopup("立即支付"); // 微信支付 is ticked at first
        // The SDK's failed-send log shows the PayReq was made even though no WeChat app is
        // present.
        waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        PayResp answer = new PayResp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        // fromWeChat builds the intent WeChat would send back with this answer.
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, answer));
        // The entry screen finishes at once after handling the answer.
        assertTrue(entry.isFinishing());
        PayResultActivity result = follow(entry, PayResultActivity.class);
        assertFalse(result.getIntent().getStringExtra(KKMconfig.URL).isEmpty()); // asks WeChat's order query
        // The server still has the order unpaid, so the result shows 支付失败 with the order's code.
        waitFor(() -> "支付失败".equals(text(result, R.id.pay_status)));
        assertEquals(lastOrder().getString("orderCode"), text(result, R.id.pay_no));
        assertEquals(0, lastOrder().getIntValue("orderStatus"));
        answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled answer starts nothing and only toasts.
        assertNull(nextStarted(start(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, answer))));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        click(c, "提交订单");
        // A second submit from the same screen is refused with a toast and sends no order.
        assertEquals("您的订单已经提交成功，勿重复提交，请到个人中心支付！", ShadowToast.getTextOfLatestToast());
        // Three orders: the two seeded ones plus the single submitted one.
        assertEquals(3, server.table("orders").size());
    }

    /** PayResultActivity, as ComfirmActivity opens it after Alipay's 9000/8000, shows the stand-in's answer. */
    @Test
    public void payResultShowsUnpaidPaidOrTheError() throws Exception {
        login("13800000001");
        server.table("orders").get(0).put("orderStatus", 0);
        // Opens the result screen directly for an unpaid order.
        ActivityController<PayResultActivity> r = payResult("170000000000001");
        waitFor(() -> "支付失败".equals(text(r.get(), R.id.pay_status)));
        assertEquals("￥1999.0", text(r.get(), R.id.pay_money));
        assertEquals("170000000000001", text(r.get(), R.id.pay_no));
        server.markPaid("170000000000001");
        // Pausing and resuming makes the screen ask again, so marking the order paid turns the
        // status to 支付成功.
        r.pause().resume();
        waitFor(() -> "支付成功".equals(text(r.get(), R.id.pay_status)));

        // An unknown code gets the server's 订单不存在 toast, and the status keeps its querying text.
        ActivityController<PayResultActivity> none = payResult("1");
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("正在查询支付结果…", text(none.get(), R.id.pay_status));
        // the query is over, so its progress no longer blocks the screen
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Builds the result screen's intent the way it is read: an Order carrying only its code under
     * KKMconfig.id; setup() takes the activity to resumed, which starts the query.
     */
    private ActivityController<PayResultActivity> payResult(String orderCode) {
        Order order = new Order();
        order.setOrderCode(orderCode);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KKMconfig.id, order);
        return Robolectric.buildActivity(PayResultActivity.class, new Intent(app, PayResultActivity.class).putExtras(bundle)).setup();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}

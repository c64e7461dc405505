/*
 * Shows the outcome of a payment by polling an order-query endpoint until the server returns the
 * order. The order and a type string come from the intent extras; an empty type selects
 * "/alipay/queryOrder" and any other value selects "/wx/queryOrder". The handler runs a loop: a
 * request message calls getData, whose reply comes back as a getData message. An empty list
 * schedules another request a second later, and a non-empty list fills the views and ends the
 * loop. onPause removes pending messages and closes the progress dialog, and onResume starts the
 * cycle again.
 */
package com.norrotec.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.CustomProgress;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.Order;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 支付结果
 *
 */
@ContentView(R.layout.activity_pay_result)
public class PayResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tags the server reply, set through setSUCCESS in getData.
     */
    private static final int getData = 555551;
    /**
     * Triggers another query, and is sent again after a delay while no order has come back.
     */
    private static final int request = 555552;
    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;
    @ViewInject(R.id.pay_status)
    private TextView pay_status;
    @ViewInject(R.id.pay_money)
    private TextView pay_money;
    @ViewInject(R.id.pay_no)
    private TextView pay_no;
    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    private Order order;
    /**
     * An empty value selects the Alipay query path, and any other value selects the WeChat path.
     */
    private String type = "";
    private Handler handler;
    private CustomProgress customProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onResume() {
        super.onResume();
        top_eddit.setText("支付结果");
        // Shown before the extras are checked, so each early return below has to dismiss it.
        customProgress = CustomProgress.show(PayResultActivity.this, "正在获取数据...", false, null);
        back_img.setOnClickListener(this);
        Bundle bd = getIntent().getExtras();
        // Created before the first request message, since getData hands this handler to the
        // request.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case request:
                        getData();
                        break;
                    case getData:
                        ResultData resultData = new ResultData((String) msg.obj, new TypeReference<List<Order>>() {
                        });
                        if (resultData.getFlag().equals("0")) {
                            List<Order> orderList = (List<Order>) resultData.getData();
                            if (orderList != null && orderList.size() != 0) {
                                Order order = orderList.get(0);
                                // Drops any queued retry so no further query is sent once the
                                // result is on screen.
                                handler.removeMessages(request);
                                if (customProgress != null && customProgress.isShowing()) {
                                    customProgress.dismiss();
                                }
                                // totalMoney is treated as the amount in hundredths, for example
                                // 1250 / 100.0 = 12.5, displayed as "￥12.5".
                                Double d_money = order.getTotalMoney() / Double.valueOf(100);
                                pay_money.setText("￥" + d_money);
                                pay_no.setText(order.getOrderCode() + "");
                                // Only orderStatus 1 is shown as success; any other value is shown
                                // as failure.
                                String str = (order.getOrderStatus() == 1) ? "支付成功" : "支付失败";
                                pay_status.setText(str);
                            } else {
                                // no result yet, poll again in a second
                                handler.sendEmptyMessageDelayed(request, 1000);
                            }
                        } else {
                            // A non-"0" flag shows the server message and schedules no retry, so
                            // polling stops here.
                            Toast.makeText(MyApplication.getInstance(), "" + resultData.getMessage(), Toast.LENGTH_LONG)
                                    .show();
                            if (customProgress != null && customProgress.isShowing()) {
                                customProgress.dismiss();
                            }
                        }

                        break;

                }
            }
        };
        // With no extras there is no order to query, so the dialog is closed and no request is
        // sent.
        if (bd == null) {
            customProgress.dismiss();
            return;
        }
        order = (Order) bd.getSerializable(KKMconfig.id);
        type = bd.getString(KKMconfig.URL);
        if (order == null) {
            customProgress.dismiss();
            return;
        }
        customProgress.show();
        // Sends the first query right away; later queries come only from the retry in the handler.
        handler.sendEmptyMessage(request);

    }

    /**
     * Picks the endpoint from type and posts userId and orderCode, tagging the reply with getData.
     * It relies on order being non-null, which onResume checks before the first request message.
     */
    private void getData() {
        if (TextUtils.isEmpty(type)) {
            new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/alipay/queryOrder")
                    .setMethod(UrlRequestUtil.POST).addObj("userId", MyApplication.getUsersBean().getId())
                    .addObj("orderCode", order.getOrderCode()).setSUCCESS(getData).getData();
        } else {
            new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/wx/queryOrder")
                    .setMethod(UrlRequestUtil.POST).addObj("userId", MyApplication.getUsersBean().getId())
                    .addObj("orderCode", order.getOrderCode()).setSUCCESS(getData).getData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        // Removing both message codes ends the polling loop while the screen is hidden; onResume
        // restarts it with a new dialog and handler.
        if (handler != null) {
            handler.removeMessages(getData);
            handler.removeMessages(request);
        }
        if (customProgress != null && customProgress.isShowing()) {
            customProgress.dismiss();
        }
        super.onPause();
    }
}

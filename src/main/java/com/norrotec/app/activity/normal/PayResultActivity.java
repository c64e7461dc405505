/*
 * Shows the outcome of a payment for one order by polling the server until the order comes back.
 * onResume reads the order code and payment type from the intent extras, shows a loading dialog
 * and sends message 555552. That message calls getData, which queries /alipay/queryOrder or
 * /wx/queryOrder depending on payType, with the reply arriving as 555551. An empty order list
 * schedules 555552 again after one second. Querying therefore repeats until an order arrives, the
 * server returns a failure flag, or onPause removes the pending messages. The first order's
 * amount, code and status are then shown.
 */
package com.norrotec.app.activity.normal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.CustomProgress;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.Order;

import java.util.List;

@ContentView(R.layout.activity_pay_result)
public class PayResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * An empty code makes onResume stop before any query is made.
     */
    private String orderCode = "";
    /**
     * Null or empty selects /alipay/queryOrder; any other value selects /wx/queryOrder.
     */
    private String payType = "";
    @ViewInject(2131297316)
    private TextView tvTitle;
    @ViewInject(2131296990)
    private TextView tvStatus;
    @ViewInject(2131296987)
    private TextView tvPrice;
    @ViewInject(2131296988)
    private TextView tvOrderCode;
    @ViewInject(2131296370)
    private LinearLayout llBack;
    private Handler handler25;
    private CustomProgress loadingDialog;

    /**
     * 获取服务器的数据
     */
    private void getData() {
        if (TextUtils.isEmpty(payType)) {//为空时是支付宝回调,默认走支付宝
            new UrlRequestUtil(MyApplication.getInstance(), handler25)
                    .setSerletUrlPattern("/alipay/queryOrder")
                    .setMethod(UrlRequestUtil.REQUEST_METHOD)
                    .addObj("userId", MyApplication.getUsersBean().getId())
                    .addObj("orderCode", orderCode)
                    .setSUCCESS(555551)
                    .getData();
        } else {
            // Same parameters and success code as the branch above; only the path differs, so the
            // reply handling needs no branch.
            new UrlRequestUtil(MyApplication.getInstance(), handler25)
                    .setSerletUrlPattern("/wx/queryOrder")
                    .setMethod(UrlRequestUtil.REQUEST_METHOD)
                    .addObj("userId", MyApplication.getUsersBean().getId())
                    .addObj("orderCode", orderCode)
                    .setSUCCESS(555551)
                    .getData();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131296370:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    @Override
    protected void onPause() {
        // Removing both codes stops the one-second loop while the screen is paused. onResume
        // starts it again with a new handler.
        if (handler25 != null) {
            handler25.removeMessages(555551);
            handler25.removeMessages(555552);
        }
        super.onPause();
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onResume() {
        super.onResume();
        tvTitle.setText("支付结果");
        // The dialog is dismissed when an order arrives or when no query can be made.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // A new dialog is created on each resume. Any earlier one still showing was dismissed just
        // above.
        loadingDialog = CustomProgress.show(this, "正在获取数据...", false, null);
        llBack.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        // Created before the extras are checked, so setHandler returns a live handler even when no
        // query is made.
        handler25 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 555551://获取用户订单信息
                        ResultData<List<Order>> ra = new ResultData<List<Order>>(
                                (String) msg.obj, new TypeReference<List<Order>>() {});
                        if (ra.getFlag().equals("0")) {
                            List<Order> orderList = ra.getData();
                            if(orderList == null || orderList.size() == 0){//如果为空或者长度为零的时候走此条件
                                // Example: while the server has no order yet, each empty reply
                                // schedules another query one second later, and the dialog stays
                                // up.
                                handler25.sendEmptyMessageDelayed(555552, 1000);
                            }else{
                                Order order = orderList.get(0);
                                //移除自动刷新定时请求消息
                                handler25.removeMessages(555552);
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                // The amount is divided by 100 for display: 1999 shows as ￥19.99,
                                // and 2000 shows as ￥20.0 because a Double's text form keeps at
                                // least one decimal.
                                Double pri = Double.valueOf(order.getTotalMoney());
                                Double ipri = pri / Double.valueOf("100.0");
                                tvPrice.setText("￥" + ipri);
                                tvOrderCode.setText(order.getOrderCode() + "");
                                String status = "";
                                // Only status 1 counts as success. Every other value, including
                                // unknown ones, shows the failure text.
                                switch (order.getOrderStatus()) {
                                    case 1:
                                        status = "支付成功";
                                        break;
                                    default:
                                        status = "支付失败";
                                }
                                tvStatus.setText(status);
                            }
                        } else {
                            // A failure flag closes the dialog and shows the message without
                            // scheduling a retry, which ends the polling.
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            Toast.makeText(MyApplication.getInstance(), ra.getMessage() + "",
                                    Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 555552:
                        // Each tick sends one query. The next tick comes only from an empty 555551
                        // reply, never from here.
                        getData();
                        break;
                    default:
                        break;
                }
            }
        };
        if (bundle == null) {
            loadingDialog.dismiss();
            return;
        }
        // An absent or empty code leaves the screen blank with no polling.
        orderCode = bundle.getString(ExtraKeys.ORDER_CODE, "");
        payType = bundle.getString(ExtraKeys.PAY_TYPE);
        if (orderCode == null || "".equals(orderCode)) {
            loadingDialog.dismiss();
            return;
        }
        loadingDialog.show();
        // Sent without delay, so the first query runs as soon as the handler gets this message.
        handler25.sendEmptyMessage(555552);
    }

    @Override
    public Handler setHandler() {
        return handler25;
    }
}

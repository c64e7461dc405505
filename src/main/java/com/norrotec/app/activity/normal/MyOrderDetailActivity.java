/*
 * Shows the details of one order. initView reads the order id from the launching Intent and sets
 * up the item list, and initData builds a Handler that both sends the request and receives its
 * reply. Message 0 posts the order id to /rest/order/get, and the reply returns as message 4545.
 * Its JSON is parsed into a list of Order, and the first one fills the labels, the item list and
 * the order field. The detail button needs that order field, so it only shows a toast until a
 * successful reply has arrived.
 */
package com.norrotec.app.activity.normal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.activity.lkk.LRewardDetailActivity;
import com.norrotec.app.adapt.OrderDetailAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.AppUtils;
import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.Order;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;

import java.util.List;

public class MyOrderDetailActivity extends JBaseActivity {

    @BindView(R.id.order_detail_name)
    TextView orderDetailName;

    @BindView(R.id.order_detail_time)
    TextView orderDetailTime;

    @BindView(R.id.order_detail_code)
    TextView orderDetailCode;

    @BindView(R.id.order_detail_total)
    TextView orderDetailTotal;

    @BindView(R.id.ll)
    LinearLayout ll;

    @BindView(R.id.detail_button)
    Button detailButton;
    @BindView(R.id.recyclerView_order)
    RecyclerView recyclerViewOrder;

    @BindView(R.id.rx_title)
    RxTitle rxTitle;

    private Handler handler;

    /**
     * Null until a successful reply holds at least one order; onViewClicked checks it before
     * opening the reward detail screen.
     */
    private Order order;
    private String orderId = "";

    private OrderDetailAdapter orderAdapter;

    @OnClick(R.id.detail_button)
    public void onViewClicked() {

        // Taps made before the reply arrives, or after a failed load, only show a toast.
        if (order == null) {
            RxToast.normal("\u672a\u83b7\u53d6\u5230\u6570\u636e\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5!");
            return;
        }

        // Returns early when AppUtils.isReClick reports the tap as a repeat on this button.
        if (AppUtils.isReClick(detailButton))
            return;

        Bundle bundle = new Bundle();
        // Passes the loaded order's id as a string, not the Intent's value, together with the
        // fixed type "order".
        bundle.putString(ExtraKeys.KEY_VALUE, order.getOrderId() + "");
        bundle.putString(ExtraKeys.KEY_TYPE, "order");
        RxActivityTool.skipActivity(context, LRewardDetailActivity.class, bundle);
    }

    @Override
    public Handler setHandler() {
        return handler;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_j_my_order_detail;
    }

    @Override
    protected void initView() {

        rxTitle.setLeftFinish(activity);
        rxTitle.setTitle("\u8ba2\u5355\u8be6\u60c5");

        Intent bundle = getIntent();

        if (bundle != null) {
            orderId = bundle.getStringExtra(ExtraKeys.KEY_VALUE);
            // An empty or missing id stops here, before the list's layout manager and adapter are
            // created.
            if (TextUtils.isEmpty(orderId)) return;
            recyclerViewOrder.setLayoutManager(new LinearLayoutManager(context));
            orderAdapter = new OrderDetailAdapter(context);
            recyclerViewOrder.setAdapter(orderAdapter);
        }
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void initData() {

        // The handler reads orderId and orderAdapter, so initView must have run before it handles
        // a message.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // setSUCCESS(4545) matches the case below that parses the reply, and the
                        // request body carries only orderId.
                        new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/order/get")
                                .addObj("orderId", orderId).setMethod(UrlRequestUtil.METHOD_POST)
                                .setAddHeadFlag(true).setSUCCESS(4545).getData();
                        break;
                    case 4545:
                        ResultData<List<Order>> orderResponse = new ResultData<List<Order>>((String)msg.obj, new TypeReference<List<Order>>(){});
                        // Flag "0" counts as success, and any other flag shows the server's
                        // message as a toast.
                        if(orderResponse.getFlag().equals("0")){
                            List<Order> orderList = orderResponse.getData();
                            if(orderList != null && orderList.size()>0){
                                order = orderList.get(0);
                                Integer status = order.getOrderStatus();
                                if(TextUtils.isEmpty(order.getSvcode())) orderDetailName.setVisibility(View.GONE);
                                else {
                                    orderDetailName.setVisibility(View.VISIBLE);
                                    orderDetailName.setText("\u6838\u9500\u7801\uff1a" + order.getSvcode());
                                }

                                // The button is hidden unless srcType is 5 and the status is
                                // neither -1 nor 0. For example, srcType 5 with status 1 leaves it
                                // as laid out. Nothing here makes it visible again.
                                if(order.getSrcType().intValue()!= 5 || status.intValue() == -1 || status.intValue() == 0) detailButton.setVisibility(View.GONE);
                                orderAdapter.addAll(order.getOrderDetailList());
                                orderDetailTime.setText("\u4e0b\u5355\u65f6\u95f4\uff1a"+StringUtil.formatTime2(order.getCreateDate()));
                                orderDetailCode.setText("\u8ba2\u5355\u7f16\u53f7\uff1a"+order.getOrderCode());
                                // Divides the stored amount by 100 in floating point, so 1250
                                // shows as 12.5 and 1200 shows as 12.0.
                                Double total = (double) (order.getTotalMoney()) / 100;
                                orderDetailTotal.setText("" + total);

                            }
                        }else RxToast.normal(orderResponse.getMessage());
                        break;
                }
            }
        };
        // The request is sent only after the handler exists, because UrlRequestUtil is handed this
        // handler to reply to.
        handler.sendEmptyMessage(0);

    }

}

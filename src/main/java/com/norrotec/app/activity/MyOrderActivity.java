/*
 * Lists the user's orders under six status tabs and runs the payment flow for one chosen order. A
 * tab click sets proStatus, resets pageNum and calls getDataFirst. The reply comes back as a
 * GET_DATA message and is appended to the adapter. Every async result is routed through one
 * handler, which is shared with the adapter and the pay popup. Payment runs as a chain of
 * messages: PAY stores the order and opens the popup, and SELECT_PAY requests a payment string for
 * WeChat or Alipay. GET_WX_PAY_CODE then sends a WeChat PayReq, or GET_PAY_CODE runs the Alipay
 * call on a worker thread that posts PAY_RESULT back.
 */
package com.norrotec.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.AuthTask;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.R;
import com.norrotec.app.adapt.MyOrderAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.bean.WeiXinOrderOutBean;
import com.norrotec.app.popupwindow.PayPopWindow;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.Order;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_my_order)
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;
    @ViewInject(R.id.my_order_1)
    private TextView my_order_1;
    @ViewInject(R.id.my_order_2)
    private TextView my_order_2;
    @ViewInject(R.id.my_order_3)
    private TextView my_order_3;
    @ViewInject(R.id.my_order_4)
    private TextView my_order_4;
    @ViewInject(R.id.my_order_5)
    private TextView my_order_5;
    @ViewInject(R.id.my_order_6)
    private TextView my_order_6;

    @ViewInject(R.id.myOrderRecycleView)
    private EasyRecyclerView myOrderRecycleView;
    private MyOrderAdapter adapter;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Status filter sent as orderStatus; the empty string is used by the first tab, and the other
     * tabs use "0" to "3" and "-1".
     */
    private String proStatus = "";
    private PayPopWindow payPopWindow;//支付弹窗

    private static final int GET_DATA = 440001;//获取数据
    private static final int SELECT_PAY = 440002;//选择支付方式
    private static final int PAY = 440003;//弹出支付窗口
    private static final int GET_PAY_CODE = 440004;//支付宝支付字符串
    private static final int PAY_RESULT = 440005;
    private static final int GET_WX_PAY_CODE = 440006;//微信支付字符串
    private Handler handler;
    /**
     * Set by the PAY case and read later by SELECT_PAY and PAY_RESULT, so a payment message must
     * not arrive before PAY has stored an order.
     */
    private Order order;//选中要支付的订单

    private IWXAPI msgApi;//微信支付api

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt and registered on every resume with the configured app id, and later used by
        // GET_WX_PAY_CODE to hand the PayReq to WeChat.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(KKMconfig.APP_ID);

        top_eddit.setText("我的订单");
        back_img.setOnClickListener(this);
        my_order_1.setOnClickListener(this);
        my_order_2.setOnClickListener(this);
        my_order_3.setOnClickListener(this);
        my_order_4.setOnClickListener(this);
        my_order_5.setOnClickListener(this);
        my_order_6.setOnClickListener(this);

        // Created before the adapter and popup receive it, and before any tab click sends a
        // request, since each of these captures the current handler reference.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ResultData resultList;
                switch (msg.what) {
                    case GET_DATA:
                        resultList = new ResultData((String) msg.obj, new TypeReference<List<Order>>() {
                        });
                        if (resultList.getFlag().equals("0")) {
                            ArrayList<Order> list = (ArrayList<Order>) resultList.getData();
                            if (list != null && list.size() > 0) {
                                // Collects the distinct non-null merchant ids of the page as
                                // strings.
                                Set<String> notT = new HashSet<String>();
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getMerchantId() != null) {
                                        notT.add("" + list.get(i).getMerchantId());
                                    }
                                }
                                // The page is handed to the adapter twice: through setListData and
                                // as appended rows through addAll.
                                adapter.setListData(list);
                                adapter.addAll(list);
                            } else {
                                // The cursor was raised before the request, so an empty page takes
                                // it back to the last page that had data. For example, 2 becomes 3
                                // and then back to 2, and further load-more stops.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                adapter.stopMore();
                            }
                        } else {
                            Toast.makeText(MyApplication.getInstance(), "" + resultList.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case SELECT_PAY:
                        // msg.obj must be an Integer. Only 1 chooses WeChat, and every other value
                        // falls through to Alipay. Both requests send the stored order's code and
                        // the user's getUserId().
                        if (1 == (Integer) msg.obj) {//1:微信支付
                            new UrlRequestUtil(MyApplication.getInstance(), handler)
                                    .setSerletUrlPattern("/wx/createOrderApp")
                                    .setMethod(UrlRequestUtil.POST)
                                    .addObj("orderCode", order.getOrderCode())
                                    .addObj("userId", MyApplication.getUsersBean().getUserId())
                                    .setSUCCESS(GET_WX_PAY_CODE)
                                    .getData();
                        } else {//其他:支付宝支付
                            new UrlRequestUtil(MyApplication.getInstance(), handler)
                                    .setSerletUrlPattern("/alipay/createOrderApp")
                                    .setMethod(UrlRequestUtil.POST)
                                    .addObj("orderCode", order.getOrderCode())
                                    .addObj("userId", MyApplication.getUsersBean().getUserId())
                                    .setSUCCESS(GET_PAY_CODE)
                                    .getData();
                        }
                        break;
                    case PAY:
                        // Expects the tapped Order in obj. A null order shows a toast and returns
                        // before the popup opens, so the stored order stays unchanged.
                        Order selected = (Order) msg.obj;
                        if (selected == null) {
                            Toast.makeText(MyApplication.getInstance(), "获取订单失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        order = selected;
                        // Also stored on the application object, so the chosen order is reachable
                        // outside this activity.
                        MyApplication.getInstance().order = order;
                        // totalMoney is treated as an amount in cents. For example, 1999 becomes
                        // 19.99, which is shown as the popup price.
                        Double p = Double.valueOf(order.getTotalMoney()) / 100;
                        payPopWindow.setPrice(p.toString());
                        payPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        break;
                    case PAY_RESULT:
                        // Receives the Map built by the Alipay worker thread, together with the
                        // order stored by PAY.
                        showAlipayResult((Map<String, String>) msg.obj, order);
                        break;
                    case GET_PAY_CODE:
                        resultList = new ResultData((String) msg.obj, new TypeReference<List<String>>() {
                        });
                        if (resultList.getFlag().equals("0")) {
                            // The payment string is taken from the first element of the data list;
                            // an empty or missing list ends the flow silently.
                            List<String> lg = (List<String>) resultList.getData();
                            if (lg == null || lg.size() == 0) {
                                return;
                            }
                            final String authInfo = lg.get(0);
                            Runnable authRunnable = new Runnable() {

                                // authV2 blocks until the Alipay SDK returns, so it runs on a
                                // worker thread. Its result map goes back to the main thread as a
                                // PAY_RESULT message.
                                @Override
                                public void run() {
                                    // 构造AuthTask 对象
                                    AuthTask authTask = new AuthTask(MyOrderActivity.this);
                                    // 调用授权接口，获取授权结果
                                    Map<String, String> result = authTask.authV2(authInfo, true);

                                    Message msg = new Message();
                                    msg.what = PAY_RESULT;
                                    msg.obj = result;
                                    // The handler field is read when the thread finishes, so the
                                    // result goes to whichever handler is current at that moment.
                                    if (handler != null)
                                        handler.sendMessage(msg);
                                }
                            };

                            // 在子线程中调用
                            Thread authThread = new Thread(authRunnable);
                            authThread.start();
                        }
                        break;
                    case GET_WX_PAY_CODE:
                        resultList = new ResultData((String) msg.obj, new TypeReference<List<WeiXinOrderOutBean>>() {
                        });
                        if (resultList.getFlag().equals("0")) {
                            List<WeiXinOrderOutBean> lg = (List<WeiXinOrderOutBean>) resultList.getData();
                            if (lg == null || lg.size() == 0) {
                                return;
                            }
                            WeiXinOrderOutBean payInfo = lg.get(0);
                            // Signing fields come from the server reply, while appId and partnerId
                            // come from KKMconfig. packageValue is the fixed string the WeChat
                            // app-pay request expects.
                            PayReq request = new PayReq();
                            request.appId = KKMconfig.APP_ID;
                            request.partnerId = KKMconfig.partnerid;
                            request.prepayId = payInfo.getPrepay_id();
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = payInfo.getNonce_str();
                            request.timeStamp = payInfo.getTimestamp();
                            request.sign = payInfo.getSign();
                            msgApi.sendReq(request);
                        }
                        break;
                }
            }
        };
        // Receives the handler next, so rows can post messages to this activity.
        adapter = new MyOrderAdapter(this) {
        };
        adapter.setHandler(handler);
        myOrderRecycleView.setAdapterWithProgress(adapter);
        myOrderRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.clear();
                pageNum = 1;
                getDataFirst();
            }
        });

        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                pageNum++;
                getDataFirst();
            }

            @Override
            public void onMoreClick() {

            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setError(R.layout.view_error);
        myOrderRecycleView.setEmptyView(R.layout.view_empty);
        myOrderRecycleView.setRefreshing(false);
        // Adds an empty list to the new adapter; no rows are added.
        adapter.addAll(new ArrayList<Order>());

        // The popup gets the handler and the SELECT_PAY code to report the chosen payment method.
        payPopWindow = new PayPopWindow(this, handler, SELECT_PAY);

        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        // Extra id "1" to "4" opens tabs 2 to 5. Without extras the first tab opens. Extras with
        // any other id click no tab, so no list request is made here.
        if (bundle != null) {
            String id = bundle.getString(KKMconfig.id);
            if ("1".equals(id)) {
                my_order_2.performClick();
            } else if ("2".equals(id)) {
                my_order_3.performClick();
            } else if ("3".equals(id)) {
                my_order_4.performClick();
            } else if ("4".equals(id)) {
                my_order_5.performClick();
            }
        } else {
            my_order_1.performClick();
        }
    }

    /**
     * Paging fields go through addPage and filters through addObj. Results are sorted newest first
     * by createDate, and the reply arrives later as GET_DATA.
     */
    private void getDataFirst() {
        new UrlRequestUtil(MyApplication.getInstance(), handler)
                .setSerletUrlPattern("/rest/order/list")
                .setMethod(UrlRequestUtil.POST)
                .addPage("pageIndex", "" + pageNum)
                .addPage("pageSize", "" + pageSize)
                .addPage("sortName", "createDate")
                .addPage("sortOrder", "desc")
                .addObj("orderStatus", proStatus)
                .addObj("userId", MyApplication.getUsersBean().getId())
                .setSUCCESS(GET_DATA)
                .getData();
    }

    /**
     * Resets all six tabs to the normal colour so that only the clicked one is highlighted
     * afterwards.
     */
    private void clearColor() {
        my_order_1.setTextColor(getResources().getColor(R.color.text_333));
        my_order_2.setTextColor(getResources().getColor(R.color.text_333));
        my_order_3.setTextColor(getResources().getColor(R.color.text_333));
        my_order_4.setTextColor(getResources().getColor(R.color.text_333));
        my_order_5.setTextColor(getResources().getColor(R.color.text_333));
        my_order_6.setTextColor(getResources().getColor(R.color.text_333));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            // Each tab case runs the same steps: highlight, clear, reset to page 1, set the
            // filter, then fetch. Clearing first keeps the old tab's rows from mixing with the new
            // results.
            case R.id.my_order_1:
                clearColor();
                ((TextView) v).setTextColor(getResources().getColor(R.color.red_qmf_bg));
                adapter.clear();
                pageNum = 1;
                proStatus = "";
                getDataFirst();
                break;
            case R.id.my_order_2:
                clearColor();
                ((TextView) v).setTextColor(getResources().getColor(R.color.red_qmf_bg));
                adapter.clear();
                pageNum = 1;
                proStatus = "0";
                getDataFirst();
                break;
            case R.id.my_order_3:
                clearColor();
                ((TextView) v).setTextColor(getResources().getColor(R.color.red_qmf_bg));
                adapter.clear();
                pageNum = 1;
                proStatus = "1";
                getDataFirst();
                break;
            case R.id.my_order_4:
                clearColor();
                ((TextView) v).setTextColor(getResources().getColor(R.color.red_qmf_bg));
                adapter.clear();
                pageNum = 1;
                proStatus = "2";
                getDataFirst();
                break;
            case R.id.my_order_5:
                clearColor();
                ((TextView) v).setTextColor(getResources().getColor(R.color.red_qmf_bg));
                adapter.clear();
                pageNum = 1;
                proStatus = "3";
                getDataFirst();
                break;
            case R.id.my_order_6:
                clearColor();
                ((TextView) v).setTextColor(getResources().getColor(R.color.red_qmf_bg));
                adapter.clear();
                pageNum = 1;
                proStatus = "-1";
                getDataFirst();
                break;
        }
    }
}

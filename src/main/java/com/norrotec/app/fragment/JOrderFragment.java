/*
 * Shows one tab of the user's order list and runs the actions on each order: paging, confirming
 * receipt and paying. Every server call goes through UrlRequestUtil with the handler built in
 * loadDatas. Each reply comes back to that handler under the code passed to setSUCCESS, where a
 * switch parses it and updates the adapter or starts the next step. Payment takes one of three
 * paths: a browser pay URL for orders with srcType 5, an Alipay order string run on a worker
 * thread, or a WeChat PayReq whose outcome returns through a local broadcast.
 */
package com.norrotec.app.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.AuthTask;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.R;
import com.norrotec.app.activity.BaseFragment;
import com.norrotec.app.activity.MyOrderDetailActivity;
import com.norrotec.app.activity.MyShopActivity;
import com.norrotec.app.activity.PayResultActivity;
import com.norrotec.app.adapt.OrderAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.AlipayResult;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.wshop.bean.Order;
import com.norrotec.app.bean.WeiXinOrderOutBean;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.view.PayDialog;
import com.norrotec.app.wshop.lkkbean.OrderUnified;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.RxRecyclerViewDividerTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JOrderFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * pageIndex is 1-based: reload sets it back to 1 and each load-more adds one. pageSize of 10
     * goes with every list request, and tabIndex comes from the "index" argument.
     */
    private int pageIndex = 1, pageSize = 10, tabIndex;
    /**
     * Filter sent as orderStatus; initArguments maps tabs 0 to 3 onto it and leaves it null for
     * any other index.
     */
    private String orderStatus;
    private OrderAdapter adapter;
    /**
     * Created in loadDatas, so reload, the load-more listener and every request started from a
     * dialog need loadDatas to have run first; until then setHandler returns null.
     */
    private Handler handler;

    /**
     * Created and registered with the app id in initView; handler message 10025 uses it to send
     * the PayReq.
     */
    private IWXAPI wxApi;
    private RxDialogSureCancel confirmDialog;
    private PayDialog payDialog;
    /**
     * The order last chosen in the pay dialog, and its code. Both the Alipay result and the WeChat
     * broadcast open the result page with it, so it only tracks the most recent payment.
     */
    private String orderCode;
    private Order payingOrder;

    /**
     * The tab index is stored under "index" and turned into orderStatus by initArguments.
     */
    public static JOrderFragment newInstance(int index) {
        JOrderFragment fragment = new JOrderFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void loadDatas() {
        // Bound to the thread that creates it; the Alipay worker thread posts its result back here
        // so the result is handled on this thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message 0 starts a page request. Every other case is a success code given to
                // setSUCCESS by one of the requests below, and it parses msg.obj as the reply
                // string.
                switch (msg.what) {
                    case 0:
                        // Asks for one page of this user's orders sorted by createDate descending
                        // and filtered by orderStatus; pageIndex and pageSize are sent as strings.
                        new UrlRequestUtil(MyApplication.getInstance(), handler)
                                .setSerletUrlPattern("/rest/order/list")
                                .setMethod(UrlRequestUtil.METHOD_POST)
                                .addPage("pageIndex", pageIndex + "")
                                .addPage("pageSize", pageSize + "")
                                .addPage("sortName", "createDate")
                                .addPage("sortOrder", "desc")
                                .addObj("orderStatus", orderStatus)
                                .addObj("userId", MyApplication.getUsersBean().getId())
                                .setSUCCESS(10023)
                                .getData();
                        break;
                    case 10023:
                        ResultData response = new ResultData((String) msg.obj, new TypeReference<List<Order>>() {
                        });
                        // A flag of "0" counts as success; any other flag shows the server's
                        // message and leaves the list as it is.
                        if (response.getFlag().equals("0")) {
                            List<Order> data = (List<Order>) response.getData();
                            // An empty or missing page ends paging through stopMore, and nothing
                            // is added; paging starts again only after reload clears the adapter.
                            if (data == null || data.size() == 0) {
                                adapter.stopMore();
                                return;
                            }
                            // addAll appends, so pages pile up until reload or pull-to-refresh
                            // clears the adapter.
                            adapter.addAll(data);
                        } else {
                            RxToast.normal(response.getMessage());
                        }
                        break;
                    case 10024:
                        ResultData receiptResponse = new ResultData((String) msg.obj, new TypeReference<List<String>>() {
                        });
                        if (receiptResponse.getFlag().equals("0")) {
                            RxToast.normal("收货成功!");
                            // Fetches the list again from page 1 after a successful confirmation.
                            reload();
                        } else {
                            RxToast.normal(receiptResponse.getMessage());
                        }
                        break;
                    case 10025:
                        ResultData prepayResponse = new ResultData((String) msg.obj, new TypeReference<List<WeiXinOrderOutBean>>() {
                        });
                        if (prepayResponse.getFlag().equals("0")) {
                            List<WeiXinOrderOutBean> data1 = (List<WeiXinOrderOutBean>) prepayResponse.getData();
                            // No prepay data means no PayReq is built and nothing is shown; a flag
                            // other than "0" is not reported here either.
                            if (data1 == null || data1.size() == 0) return;
                            WeiXinOrderOutBean prepay = data1.get(0);
                            //微信
                            PayReq req = new PayReq();
                            req.appId = ExtraKeys.WX_APP_ID; // 注册APP时得到的appid
                            req.partnerId = ExtraKeys.WX_PARTNER_ID; // 商家向财付通申请的商家id
                            req.prepayId = prepay.getPrepay_id(); // 预支付id
                            req.packageValue = "Sign=WXPay"; // 固定参数
                            req.nonceStr = prepay.getNonce_str(); // 随机串
                            req.timeStamp = prepay.getTimestamp(); // 时间戳
                            req.sign = prepay.getSign();  // 签名
                            // sendReq only hands the request to WeChat; the shown code learns the
                            // outcome through wechatResultReceiver.
                            wxApi.sendReq(req);
                        }
                        break;
                    case 10027:
                        ResultData aliapyResponse = new ResultData((String) msg.obj, new TypeReference<List<String>>() {});
                        if (aliapyResponse.getFlag().equals("0")) {
                            List<String> alipayList = (List<String>) aliapyResponse.getData();
                            // Only the first string of the reply is used as the Alipay order
                            // string.
                            if(alipayList==null||alipayList.size()==0)return;
                            final String orderString = alipayList.get(0);
                            // authV2 is called on a new Thread instead of the handler's thread.
                            // Its result map is posted back as message 10026, so activity changes
                            // and toasts run on the handler's thread.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    AuthTask alipay = new AuthTask(mActivity());
                                    Map<String, String> result = alipay.authV2(orderString, true);
                                    Message msg = new Message();
                                    msg.what = 10026;
                                    msg.obj = result;
                                    if(handler!=null)handler.sendMessage(msg);
                                }
                            };
                            new Thread(payRunnable).start();
                        }
                        break;
                    case 10026:
                        AlipayResult alipayResult = new AlipayResult((Map<String, String>) msg.obj);
                        Bundle bundle = new Bundle();
                        // payingOrder is the order stored when a pay method was picked, and it
                        // goes to PayResultActivity under EXTRA_ID.
                        bundle.putSerializable(ExtraKeys.EXTRA_ID, payingOrder);
                        String resultStatus = alipayResult.getResultStatus();
                        String resultInfo = "";
                        // 9000、8000 进入支付结果页，其余状态提示对应信息
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // Both 9000 and 8000 open the result page and also finish the host
                            // activity; any other status stays here.
                            RxActivityTool.skipActivityAndFinish(activity, PayResultActivity.class, bundle);
                        } else {
                            if (TextUtils.equals(resultStatus, "8000")) {
                                RxActivityTool.skipActivityAndFinish(activity, PayResultActivity.class, bundle);
                            } else {
                                // Statuses 6001, 6002 and 5000 each get their own message, and any
                                // other status falls through to the general failure text, so 4000,
                                // for example, shows 支付失败.
                                if (TextUtils.equals(resultStatus, "6001")) {
                                    resultInfo = "支付取消";
                                } else {
                                    if (TextUtils.equals(resultStatus, "6002")) {
                                        resultInfo = "网络异常";
                                    } else {
                                        if (TextUtils.equals(resultStatus, "5000")) {
                                            resultInfo = "重复请求";
                                        } else {
                                            resultInfo = "支付失败";
                                        }
                                    }
                                }
                            }
                        }
                        RxToast.normal(resultInfo);
                        break;
                    // Reply to the conPay request for srcType 5 orders. The first item's payUrl is
                    // opened with an ACTION_VIEW intent in the BROWSABLE category, leaving payment
                    // to whatever app handles that URL.
                    case 10028:
                        //立即支付，获取支付信息
                        ResultData response1 = new ResultData((String) msg.obj, new TypeReference<List<OrderUnified>>() {
                        });
                        if (response1.getFlag().equals("0")) {
                            ArrayList<OrderUnified> list = (ArrayList<OrderUnified>) response1.getData();
                            if (list == null || list.size() == 0) return;
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(list.get(0).getPayUrl());
                            intent.setData(content_url);
                            intent.addCategory("android.intent.category.BROWSABLE");
                            startActivity(intent);
                        } else {
                            RxToast.normal(response1.getMessage());
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        handler.sendEmptyMessage(0);
    }

    @Override
    public Handler setHandler() {
        return handler;
    }

    /**
     * Clears the shown rows before resetting pageIndex, so the page-1 reply is not appended after
     * old pages; used by pull-to-refresh and after receipt confirmation.
     */
    private void reload() {
        adapter.clear();
        pageIndex = 1;
        handler.sendEmptyMessage(0);
    }

    /**
     * srcType 5 orders skip the pay dialog and ask the server for a pay URL (message 10028); all
     * others open the dialog with the total divided by 100.
     */
    private void payOrder(Order orderBean) {
        if (5 == orderBean.getSrcType()) {
            new UrlRequestUtil(MyApplication.getInstance(), handler)
                    .setSerletUrlPattern("/rest/lkk/order/conPay")
                    .setMethod(UrlRequestUtil.METHOD_POST)
                    .addObj("orderCode", orderBean.getOrderCode())
                    .setSUCCESS(10028)
                    .getData();
        } else {
            // The total is divided by 100.0 and printed with Java's double formatting: 1999
            // becomes "19.99" and 1500 becomes "15.0".
            String price = "" + orderBean.getTotalPrice() / 100.0;
            showPayDialog(price,orderBean);
        }
    }

    private void onCancelOrder(Order orderBean) {
    }

    private void onReceiptClick(Order orderBean) {
        // The order id is turned into a string by concatenation, so an id of 42 is sent as "42".
        showConfirmReceiptDialog("" + orderBean.getOrderId());
    }

    @Override
    protected void initView(View rootView) {
        // The WeChat API object is registered with the app id here, before any pay request can
        // reach message 10025.
        wxApi = WXAPIFactory.createWXAPI(activity, null);
        wxApi.registerApp(ExtraKeys.WX_APP_ID);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new RxRecyclerViewDividerTool(0, 0, RxImageTool.dp2px(8f), 0));
        adapter = new OrderAdapter(activity);
        recyclerView.setAdapter(adapter);
        // Listens for WeChat results on the local broadcast action "com.dentistshow"; onDestroy
        // removes this registration.
        LocalBroadcastManager.getInstance(activity).registerReceiver(wechatResultReceiver, new IntentFilter("com.dentistshow"));
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // Maps the tab to the orderStatus filter: tab 0 sends "", tab 1 "0", tab 2 "1" and tab 3
        // "2".
        tabIndex = arguments.getInt("index");
        switch (tabIndex) {
            case 0:
                orderStatus = "";
                break;
            case 1:
                orderStatus = "0";
                break;
            case 2:
                orderStatus = "1";
                break;
            case 3:
                orderStatus = "2";
                break;
        }
    }

    @Override
    protected void initListeners() {
        // Pull-to-refresh restarts paging from page 1.
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Bumps the page before requesting it, so the first load-more after page 1 asks
                // for page 2.
                pageIndex++;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onMoreClick() {

            }
        });
        adapter.setOnPartClickListener(new OrderAdapter.OnOrderClickListener() {
            @Override
            public void OnDoClick(int position, int action) {
                Order order = adapter.getItem(position);
                // Action 0 pays, 2 confirms receipt and 3 goes to onCancelOrder; any other action
                // value does nothing here.
                switch (action) {
                    case 0:
                        payOrder(order);
                        break;
                    case 2:
                        onReceiptClick(order);
                        break;
                    case 3:
                        onCancelOrder(order);
                        break;
                }
            }

            @Override
            public void OnShopClick(int position) {
                Bundle bundle = new Bundle();
                // Needs at least one merchant entry, because only the first entry's merchantId is
                // passed on, as a string.
                bundle.putString(ExtraKeys.EXTRA_ID, String.valueOf(adapter.getItem(position).getMerchantOrderVos().get(0).getMerchantId()));
                RxActivityTool.skipActivity(activity, MyShopActivity.class, bundle);
            }

            @Override
            public void OnGoodsClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(ExtraKeys.EXTRA_ID, adapter.getItem(position));
                RxActivityTool.skipActivity(activity, MyOrderDetailActivity.class, bundle);
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
    }

    /**
     * 确认收货
     */
    private void showConfirmReceiptDialog(final String orderId) {
        // The dialog and its cancel action are built once and reused for every receipt
        // confirmation.
        if (confirmDialog == null) {
            confirmDialog = new RxDialogSureCancel(activity);
            confirmDialog.setTitle("提示");
            confirmDialog.setContent("确认收货？");
            confirmDialog.getLogoView().setVisibility(View.GONE);
            confirmDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    confirmDialog.dismiss();
                }
            });
        }
        // The confirm listener is replaced on every call, so it posts the orderId of the order
        // just tapped and not of an earlier one.
        confirmDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                // Dismisses before sending; the reply comes back as message 10024, which shows a
                // toast and reloads on success.
                new UrlRequestUtil(MyApplication.getInstance(), handler)
                        .setSerletUrlPattern("/rest/order/confirm")
                        .setMethod(UrlRequestUtil.METHOD_POST)
                        .addObj("orderId", orderId)
                        .setSUCCESS(10024)
                        .getData();
            }
        });
        confirmDialog.show();
    }

    private BroadcastReceiver wechatResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing wechatResult extra defaults to -2, so it is treated the same as a cancel.
            int result = intent.getIntExtra("wechatResult", -2);
            if (result == -2)
                RxToast.normal("支付取消");
            else if (result == 0) {
                RxToast.normal("支付成功!");
                Bundle bundle = new Bundle();
                bundle.putSerializable(ExtraKeys.EXTRA_ID, payingOrder);
                // Unlike the Alipay path, this marks the result as WeChat with "wx" under KEY_URL
                // and does not finish the host activity.
                bundle.putString(ExtraKeys.KEY_URL, "wx");
                RxActivityTool.skipActivity(activity, PayResultActivity.class, bundle);
            } else {
                // Other codes show the failure text followed by the code, so -1 gives 支付失败-1.
                RxToast.normal("支付失败" + result);
            }
        }
    };

    private void showPayDialog(String price,final Order orderBean) {
        // One PayDialog is kept and reused; its click listener is set again on every call so that
        // it captures this order.
        if (payDialog == null) payDialog = new PayDialog(activity);
        payDialog.setOnPayClickListener(new PayDialog.OnPayClickListener() {
            @Override
            public void OnPayClick(boolean isAli) {
                payDialog.dismiss();
                // orderCode and payingOrder are set only once the user picks a method, so closing
                // the dialog leaves the previous payment's values in place.
                orderCode = orderBean.getOrderCode();
                payingOrder = orderBean;
                // Alipay and WeChat differ only in endpoint and success code: 10027 leads to the
                // Alipay flow and 10025 to the WeChat PayReq.
                if (isAli) {
                    new UrlRequestUtil(MyApplication.getInstance(), handler)
                            .setSerletUrlPattern("/alipay/createOrderApp")
                            .setMethod(UrlRequestUtil.METHOD_POST)
                            .addObj("orderCode", orderCode)
                            .addObj("userId", MyApplication.getUsersBean().getUserId())
                            .setSUCCESS(10027)
                            .getData();
                } else {
                    new UrlRequestUtil(MyApplication.getInstance(), handler)
                            .setSerletUrlPattern("/wx/createOrderApp")
                            .setMethod(UrlRequestUtil.METHOD_POST)
                            .addObj("orderCode", orderCode)
                            .addObj("userId", MyApplication.getUsersBean().getUserId())
                            .setSUCCESS(10025)
                            .getData();
                }
            }
        });
        payDialog.setPrice(price);
        payDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the receiver is not left attached after the
        // fragment is destroyed.
        LocalBroadcastManager.getInstance(mActivity()).unregisterReceiver(wechatResultReceiver);
    }

}

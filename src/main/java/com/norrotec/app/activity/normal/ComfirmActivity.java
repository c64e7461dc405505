/*
 * Confirm-order screen: it shows the goods passed in the intent with their summed price, lets the
 * user pick a delivery address, creates the order on the server and then pays it with Alipay or
 * WeChat. Every server reply comes back to the one Handler built in initData, keyed by the code
 * given to setSUCCESS. Message 1 loads addresses (reply 100), submit creates the order (reply
 * 101), and the pay dialog asks for Alipay signing data (104) or a WeChat prepay (220). The Alipay
 * outcome returns as 105 from a worker thread, and the WeChat outcome arrives as a local
 * broadcast. Both payment requests read the order field, which is set only by a successful 101
 * reply.
 */
package com.norrotec.app.activity.normal;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.AuthTask;
import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.activity.user_center.JAddressUpdateActivity;
import com.norrotec.app.adapt.ShoppingAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.AlipayResult;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.bean.JAddressBean;
import com.norrotec.app.bean.WeiXinOrderOutBean;
import com.norrotec.app.bean.ShoppingBean;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.MathUtils;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.view.AddressDialog;
import com.norrotec.app.view.PayDialog;
import com.norrotec.app.wshop.bean.Order;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxRecyclerViewDividerTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单页
 */
public class ComfirmActivity extends JBaseActivity {
    @BindView(R.id.rxTitle)
    RxTitle rxTitle;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tvNamePhone)
    TextView tvNamePhone;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvSumbit)
    TextView tvSumbit;
    /**
     * Built in initData and handed to every UrlRequestUtil, so all replies and internal steps
     * arrive here as message codes.
     */
    private Handler handler;
    private List<JAddressBean> addressList;
    private AddressDialog addressDialog;
    /**
     * Items chosen on the previous screen, read from the "selGoods" extra; the buy-now path uses
     * only the first entry.
     */
    private ArrayList<ShoppingBean> goodsList;
    private ShoppingAdapter goodsAdapter;
    /**
     * Local sum of count times unit price in whole currency units; it is the amount shown both on
     * screen and in the pay dialog.
     */
    double totalPrice;
    private PayDialog payDialog;
    /**
     * String form of the chosen address's uaId; it stays null until an address is picked, and
     * while it is empty, submit only shows a toast.
     */
    private String addressId;
    /**
     * First order from a successful create-order reply; its orderCode is what both payment
     * requests and the result page use.
     */
    private Order order;
    private IWXAPI wxApi;
    /**
     * True until the address row is tapped; while it is true, an address reply fills in the first
     * entry, and afterwards every reload opens the picker instead.
     */
    private boolean useDefaultAddress = true;
    /**
     * Config.INTENT_EXTRA value; null or empty means the goods come from the cart, anything else
     * selects the buy-now request.
     */
    private String buyNowId = "";

    /**
     * Receives the WeChat pay outcome sent as a local broadcast with action "com.dentistshow" and
     * an int "wechatResult".
     */
    private BroadcastReceiver wechatResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra falls back to -2, so it is handled the same way as an explicit -2
            // (cancel toast).
            int result = intent.getIntExtra("wechatResult", -2);

            if (result == -2) {
                RxToast.normal("支付取消");
            } else if (result == 0) {
                Bundle bundle = new Bundle();
                // The WeChat path passes the order code string plus pay type "wx", while the
                // Alipay path passes the whole Order object.
                bundle.putString(ExtraKeys.DATA, order.getOrderCode());
                bundle.putString(ExtraKeys.PAY_TYPE, "wx");
                RxActivityTool.skipActivityAndFinish(activity, PayResultActivity.class, bundle);
            } else {
                RxToast.normal("支付失败" + result);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 is the add-address screen; result 1001 reloads the address list, and since
        // useDefaultAddress is then false, the picker reopens with the new entry.
        if (requestCode == 1000 && resultCode == 1001) {
            //添加了收获地址
            handler.sendEmptyMessage(1);
        } else if (requestCode == 1000 && resultCode == 1003) {
            // Result 1003 is passed back to the caller as 1001 and this screen closes.
            setResult(1001);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so no broadcast reaches a destroyed activity.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(wechatResultReceiver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comfirm_act;
    }

    @OnClick({R.id.ll, R.id.tvSumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll:
                // From now on every address reply opens the picker instead of silently taking the
                // first entry.
                useDefaultAddress = false;
                handler.sendEmptyMessage(1);
                break;
            case R.id.tvSumbit:
                // An address must be chosen before an order can be created.
                if (TextUtils.isEmpty(addressId)) {
                    RxToast.normal("您还未选择地址!");
                    return;
                }
                showProgress("正在请求支付...", false);
                String userId = MyApplication.getUsersBean().getUserId();
                // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty
                // treats null as empty, so a missing id also takes the cart path.
                if (TextUtils.isEmpty(buyNowId)) {
                    //来自购物车的支付
                    JSONObject jsonObject = new JSONObject();
                    JSONArray array = new JSONArray();
                    try {
                        jsonObject.put("couponId", "0");
                        jsonObject.put("actId", "0");
                        jsonObject.put("userAddrId", addressId);
                        // Each cart line becomes an object with bcId, count, merchantId and skuId;
                        // the resulting array is sent as buyCarList.
                        for (ShoppingBean b : goodsList) {
                            JSONObject jsb = new JSONObject();
                            jsb.put("bcId", b.getBcId());
                            jsb.put("count", b.getCount());
                            jsb.put("merchantId", b.getMerchantId());
                            jsb.put("skuId", b.getSkuId());
                            array.put(jsb);
                        }
                        jsonObject.put("buyCarList", array.toString());
                    } catch (JSONException e) {
                        dissmissLoadingDialog("下单失败!" + e.getMessage());
                    }
                    // Cart orders always send couponId and actId as "0"; the reply arrives as
                    // message 101.
                    new UrlRequestUtil(MyApplication.getInstance(), handler)
                            .setSerletUrlPattern("/rest/order/add")
                            .setMethod(UrlRequestUtil.REQUEST_METHOD)
                            .addObj("couponId", "0")
                            .addObj("actId", "0")
                            .addObj("userAddrId", addressId)
                            .addObj("buyCarList", array)
                            .addObj("userId", userId)
                            .setSUCCESS(101).getData();
                } else {
                    //来自点击立即购买
                    ShoppingBean ds = goodsList.get(0);
                    // Buy-now sends the first item's product, SKU and custom fields one by one,
                    // and its bcNote goes out as odNote; the reply is also 101.
                    new UrlRequestUtil(MyApplication.getInstance(), handler)
                            .setSerletUrlPattern("/rest/order/buyNow")
                            .setMethod(UrlRequestUtil.REQUEST_METHOD)
                            .addObj("userId", userId)
                            .addObj("proId", ds.getProId())
                            .addObj("skuId", ds.getSkuId())
                            .addObj("skuStr", ds.getSkuStr())
                            .addObj("cusId", ds.getCusId())
                            .addObj("deepCusId", ds.getDeepCusId())
                            .addObj("cusSize", ds.getCusSize())
                            .addObj("rimType", ds.getRimType())
                            .addObj("count", ds.getCount())
                            .addObj("odNote", ds.getBcNote())
                            .addObj("userAddrId", addressId)
                            .setSUCCESS(101).getData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Handler setHandler() {
        return handler;
    }

    /**
     * Creates the dialog once and reuses it; the listener reads the addressList field at tap time,
     * so it always indexes the newest list.
     */
    private void showAddressDialog() {
        if (addressDialog == null) {
            addressDialog = new AddressDialog(context);
            addressDialog.setTitle("选择地址");
            addressDialog.setOnItemClickListener(new AddressDialog.AddressDialogListener() {
                @Override
                public void onAddClick() {
                    addressDialog.dismiss();
                    //跳转到新增地址页面
                    RxActivityTool.skipActivityForResult(activity, JAddressUpdateActivity.class, 1000);
                }

                @Override
                public void onSel(int position) {
                    // Picking an entry updates the name and phone line, the address text and
                    // addressId; the order is not created until submit.
                    JAddressBean bean = addressList.get(position);
                    tvNamePhone.setText(bean.getName() + "   " + bean.getMobile());
                    tvDesc.setText(bean.getProvinceName() + bean.getCityName() + bean.getAreaName() + bean.getAddr());
                    addressId = bean.getUaId() + "";
                }
            });
        }
        // The list is reset before each show so a reload after adding an address is reflected.
        addressDialog.setList(addressList);
        addressDialog.show();
    }

    @Override
    protected void initView() {
        rxTitle.setTitle("确认订单");
        rxTitle.setLeftFinish(activity);
        // The WeChat API is registered with the app id here so that sendReq in message 220 can
        // open WeChat.
        wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp(ExtraKeys.WX_APP_ID);
        // WeChat pay outcomes come back only through this local broadcast action.
        LocalBroadcastManager.getInstance(context).registerReceiver(wechatResultReceiver, new IntentFilter("com.dentistshow"));

        // The goods list is required; a missing "selGoods" extra would make the loop below fail on
        // null.
        goodsList = getIntent().getParcelableArrayListExtra("selGoods");
        buyNowId = getIntent().getStringExtra(Config.INTENT_EXTRA);
        // totalMoney is in cents and is multiplied by count; for example, count 2 and totalMoney
        // 1550 give 2 × 15.5, which adds 31.0 to the total.
        for (int i = 0; i < goodsList.size(); i++) {
            int count = goodsList.get(i).getCount();
            double price = goodsList.get(i).getTotalMoney() / 100.0;
            totalPrice = MathUtils.add(totalPrice, count * price);
        }
        // The double is printed as is, so 31 shows as "¥31.0".
        tvPrice.setText("¥" + totalPrice);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RxRecyclerViewDividerTool(0, 0, 2, 0));
        goodsAdapter = new ShoppingAdapter(context);
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.addAll(goodsList);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Loads the user's addresses with isDefault "1"; the reply comes back as
                        // message 100.
                        new UrlRequestUtil(MyApplication.getInstance(), handler)
                                .setSerletUrlPattern("/rest/userAddr/list")
                                .setMethod(UrlRequestUtil.REQUEST_METHOD)
                                .addObj("userId", MyApplication.getUsersBean().getId())
                                .addObj("isDefault", "1")
                                .setSUCCESS(100)
                                .getData();
                        break;
                    case 100: //地址列表
                        ResultData addressResp = new ResultData((String) msg.obj, new TypeReference<List<JAddressBean>>() {
                        });
                        // Only flag "0" is handled; any other flag is ignored without a message.
                        if (addressResp.getFlag().equals("0")) {
                            addressList = (List<JAddressBean>) addressResp.getData();
                            if (useDefaultAddress) {
                                //获取到数据以后去显示处理
                                if (addressList == null || addressList.size() == 0) {
                                    return;
                                }
                                JAddressBean bean = addressList.get(0);
                                addressId = bean.getUaId() + "";
                                tvDesc.setText(bean.getProvinceName() + bean.getCityName() + bean.getAreaName() + bean.getAddr());
                                tvNamePhone.setText(bean.getName() + "   " + bean.getMobile());
                            } else {
                                showAddressDialog();
                            }
                        }
                        break;
                    case 101://创建订单
                        dissmissLoadingDialog();
                        // The loading dialog opened by submit is closed first, whatever the reply.
                        ResultData resolverResp = new ResultData((String) msg.obj, new TypeReference<List<Order>>() {
                        });
                        if (resolverResp.getFlag().equals("0")) {
                            //刷新购物车列表
                            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.refresh.shopping"));
                            // On success, a "com.refresh.shopping" broadcast has already gone out
                            // so other screens can reload the cart; an empty order list then stops
                            // before the pay dialog.
                            List<Order> orderList = (List<Order>) resolverResp.getData();
                            if (orderList == null || orderList.size() <= 0) {
                                return;
                            }
                            order = orderList.get(0);
                            order.getTotalMoney().longValue(); //商品总金额
                            // The dialog shows the locally computed totalPrice, not an amount from
                            // the server reply.
                            showPayDialog(totalPrice + "");
                        } else {
                            RxToast.normal(resolverResp.getMessage());
                        }
                        break;
                    case 104: //获取到订单签名信息
                        // The reply's first string is the signed order info handed to the Alipay
                        // SDK.
                        ResultData resolverResp2 = new ResultData((String) msg.obj, new TypeReference<List<String>>() {
                        });
                        if (resolverResp2.getFlag().equals("0")) {
                            List<String> orderInfoList = (List<String>) resolverResp2.getData();
                            if (orderInfoList == null || orderInfoList.size() == 0) {
                                return;
                            }
                            final String orderInfo = orderInfoList.get(0);
                            // authV2 blocks while the Alipay UI runs, so it runs on a new thread,
                            // and its result map is posted back to the handler as message 105.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    AuthTask authTask = new AuthTask(activity);
                                    Map<String, String> result = authTask.authV2(orderInfo, true);
                                    Message msg = new Message();
                                    msg.what = 105;
                                    msg.obj = result;
                                    if (handler != null) {
                                        handler.sendMessage(msg);
                                    }
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                        break;
                    case 105:
                        // Status "9000" and "8000" both open the result page with the Order; 6001,
                        // 6002, 5000 and any other code each set their own toast text.
                        AlipayResult result = new AlipayResult((Map) msg.obj);
                        //跳转到支付结果页面
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(ExtraKeys.DATA, order);
                        String resultStatus = result.getResultStatus();
                        String s = "";
                        if (TextUtils.equals(resultStatus, "9000")) {
                            RxActivityTool.skipActivityAndFinish(context, PayResultActivity.class, bundle);
                        } else {
                            if (TextUtils.equals(resultStatus, "8000")) {
                                RxActivityTool.skipActivityAndFinish(context, PayResultActivity.class, bundle);
                            } else {
                                if (TextUtils.equals(resultStatus, "6001")) {
                                    s = "支付取消";
                                } else if (TextUtils.equals(resultStatus, "6002")) {
                                    s = "网络异常";
                                } else if (TextUtils.equals(resultStatus, "5000")) {
                                    s = "重复请求";
                                } else {
                                    s = "支付失败";
                                }
                            }
                        }
                        RxToast.normal(s);
                        break;
                    case 220: //获取到微信预支付信息
                        // The first prepay entry fills a PayReq with the fixed app and partner ids
                        // and the server's prepay id, nonce, timestamp and sign.
                        ResultData prepayResp = new ResultData((String) msg.obj, new TypeReference<List<WeiXinOrderOutBean>>() {
                        });
                        if (prepayResp.getFlag().equals("0")) {
                            List<WeiXinOrderOutBean> prepayList = (List<WeiXinOrderOutBean>) prepayResp.getData();
                            if (prepayList == null || prepayList.size() == 0) {
                                return;
                            }
                            WeiXinOrderOutBean prepay = prepayList.get(0);
                            PayReq req = new PayReq();
                            req.appId = ExtraKeys.WX_APP_ID;
                            req.partnerId = ExtraKeys.WX_PARTNER_ID;
                            req.prepayId = prepay.getPrepay_id();
                            // "Sign=WXPay" is the fixed package value that the WeChat app-pay
                            // protocol expects.
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = prepay.getNonce_str();
                            req.timeStamp = prepay.getTimestamp();
                            req.sign = prepay.getSign();
                            // sendReq returns at once; the pay outcome comes later through
                            // wechatResultReceiver.
                            wxApi.sendReq(req);
                        }
                        break;
                }
            }
        };
        // Starts the first address load as soon as the handler exists.
        handler.sendEmptyMessage(1);
    }

    /**
     * Lazily creates one PayDialog; its listener reads the order field when tapped, so it always
     * pays the latest order.
     */
    private void showPayDialog(String price) {
        if (payDialog == null) {
            payDialog = new PayDialog(context);
            payDialog.setOnPayClickListener(new PayDialog.OnPayClickListener() {
                @Override
                public void OnPayClick(boolean isAli) {
                    payDialog.dismiss();
                    // Alipay asks the server for signing data (reply 104); WeChat asks for a
                    // prepay (reply 220); both send the order code and user id.
                    if (isAli) {
                        //请求支付宝支付
                        new UrlRequestUtil(MyApplication.getInstance(), handler)
                                .setSerletUrlPattern("/alipay/createOrderApp")
                                .setMethod(UrlRequestUtil.REQUEST_METHOD)
                                .addObj("orderCode", order.getOrderCode())
                                .addObj("userId", MyApplication.getUsersBean().getUserId())
                                .setSUCCESS(104)
                                .getData();
                    } else {
                        //请求微信支付
                        new UrlRequestUtil(MyApplication.getInstance(), handler)
                                .setSerletUrlPattern("/wx/createOrderApp")
                                .setMethod(UrlRequestUtil.REQUEST_METHOD)
                                .addObj("orderCode", order.getOrderCode())
                                .addObj("userId", MyApplication.getUsersBean().getUserId())
                                .setSUCCESS(220)
                                .getData();
                    }

                }
            });
        }
        // The price text is refreshed on every show, even when the dialog is reused.
        payDialog.setPrice(price);
        payDialog.show();
    }
}

/*
 * Builds a confirm-order screen from the cart lines passed in the intent, loads the user's default
 * delivery address, submits the order, and then starts payment through WeChat Pay or Alipay.
 * Control runs through one Handler: each UrlRequestUtil request names, via setSUCCESS, the message
 * code its reply comes back under, and the two popups post back through the same handler
 * (SELECT_PAY from PayPopWindow, FINISH from AddrSelectPopWindow). The steps must happen in order:
 * an address must be selected before submit goes through, and the order field must be set by a
 * successful submit before a payment choice can build a pay request.
 */
package com.norrotec.app.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.AuthTask;
import com.norrotec.app.R;
import com.norrotec.app.activity.user_center.JAddressUpdateActivity;
import com.norrotec.app.adapt.ConfirmListAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.bean.WeiXinOrderOutBean;
import com.norrotec.app.popupwindow.AddrSelectPopWindow;
import com.norrotec.app.popupwindow.PayPopWindow;
import com.norrotec.app.utils.Config;
import com.norrotec.app.utils.CustomProgress;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.Order;
import com.norrotec.app.bean.JAddressBean;
import com.norrotec.app.wshop.bean.dto.BuyCarVO;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_comfirm)
public class ComfirmActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Message codes for the handler's switch; a code only needs to differ from the others, and
     * each request or popup is told which code to post.
     */
    private static final int FINISH = 99;
    private static final int HandleData = 100;
    private static final int SUBMITData = 101;
    private static final int SHOW_PAY = 102;
    private static final int SELECT_PAY = 103;
    private static final int GET_PAY_CODE = 104;
    private static final int PAY_RESULT = 105;
    private static final int GET_WX_PAY_CODE = 220;


    /**
     * Created lazily by whichever of getAddr or submit runs first, so its text comes from that
     * first call; both paths then reuse it, and the HandleData and SUBMITData replies dismiss it.
     */
    private CustomProgress customProgress;

    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;
    @ViewInject(R.id.confirm_name)
    private TextView confirm_name;
    @ViewInject(R.id.confirm_addr)
    private TextView confirm_addr;
    @ViewInject(R.id.confirm_addr_liner)
    private LinearLayout confirm_addr_liner;
    @ViewInject(R.id.confirm_list)
    private ListView confirm_list;
    @ViewInject(R.id.confirm_price)
    private TextView confirm_price;
    @ViewInject(R.id.submit)
    private TextView submit;

    /**
     * Rebuilt on every getData call, so a new intent replaces it; the Alipay thread reads this
     * field when it finishes, not the handler that started it.
     */
    private Handler handler;
    private AddrSelectPopWindow addrSelectPopWindow;
    /**
     * Cart lines read from the intent; unit prices are held in hundredths and divided by 100
     * wherever a total is shown.
     */
    private ArrayList<BuyCarVO> listObj;
    private ConfirmListAdapter adapter;
    /**
     * Null until the default address arrives or the user picks a row; submit refuses to run
     * without it and a non-null uaId.
     */
    private JAddressBean selectAddr = null;
    private PayPopWindow payPopWindow;

    /**
     * Set only from the first element of a successful submit reply; while non-null it blocks
     * another submit and supplies the orderCode for both payment requests.
     */
    private Order order;
    /**
     * WeChat API handle, registered with the configured app id in getData and used only to send
     * the PayReq.
     */
    private IWXAPI msgApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        // onCreate and onNewIntent both defer to getData, so a new intent rebuilds the same state
        // from its own extras.
        getData(getIntent());

    }
    @Override
    protected void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            getData(intent);
    }
    @SuppressLint("HandlerLeak")
    private void getData(Intent intent) {

        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(KKMconfig.APP_ID);

        back_img.setOnClickListener(this);
        confirm_addr_liner.setOnClickListener(this);
        submit.setOnClickListener(this);
        listObj= (ArrayList<BuyCarVO>) intent.getSerializableExtra(Config.bundle_id);

        // Created on the thread that runs onCreate/onNewIntent, which is the UI thread, so every
        // case below may touch views directly.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case FINISH:
                        finish();
                        break;
                    case PAY_RESULT:
                            // The map comes from AuthTask.authV2 on the worker thread below and is
                            // shown together with the current order.
                            showAlipayResult((Map<String, String>) msg.obj, order);
                            break;
                    case GET_PAY_CODE:
                            // A flag of "0" is treated as success; any other flag is ignored here
                            // without a message. The first string of the data list is the auth
                            // info handed to Alipay.
                            ResultData resultData = new ResultData((String) msg.obj,new TypeReference<List<String>>() {});
                            if (resultData.getFlag().equals("0")) {
                                final List<String> data = (List<String>) resultData.getData();
                                if (data == null || data.size() == 0) {
                                    return;
                                }
                                final String authInfo = data.get(0);
                                Runnable authRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        AuthTask authTask = new AuthTask(ComfirmActivity.this);
                                        // authV2 blocks until the Alipay flow ends, which is why
                                        // it runs on its own thread and sends its result back as
                                        // PAY_RESULT.
                                        Map<String, String> result = authTask.authV2(authInfo, true);
                                        Message msg = new Message();
                                        msg.what = PAY_RESULT;
                                        msg.obj = result;
                                        // The null check keeps a finished thread from posting to a
                                        // handler that was never set.
                                        if(handler!=null){
                                            handler.sendMessage(msg);
                                        }
                                    }
                                };

                                // 必须异步调用
                                Thread authThread = new Thread(authRunnable);
                                authThread.start();
                            }
                        break;
                    case GET_WX_PAY_CODE:
                        // The first bean supplies the prepay id, nonce, timestamp and sign; the
                        // app id and partner id come from KKMconfig, and "Sign=WXPay" is the fixed
                        // package value the WeChat app-pay request uses.
                        ResultData resultWXData = new ResultData((String) msg.obj,new TypeReference<List<WeiXinOrderOutBean>>() {});
                            if (resultWXData.getFlag().equals("0")) {
                                final List<WeiXinOrderOutBean> data = (List<WeiXinOrderOutBean>) resultWXData.getData();
                                if (data == null || data.size() == 0) {
                                    return;
                                }
                                WeiXinOrderOutBean weiXinOrderOutBean=data.get(0);
                                PayReq request = new PayReq();
                                request.appId = KKMconfig.APP_ID;
                                request.partnerId = KKMconfig.partnerid;
                                request.prepayId= weiXinOrderOutBean.getPrepay_id();
                                request.packageValue = "Sign=WXPay";
                                request.nonceStr= weiXinOrderOutBean.getNonce_str();
                                request.timeStamp= weiXinOrderOutBean.getTimestamp();
                                request.sign= weiXinOrderOutBean.getSign();
                                msgApi.sendReq(request);
                            }
                        break;
                    case SELECT_PAY:
                            // msg.obj is an Integer from PayPopWindow: 1 picks WeChat Pay and any
                            // other value picks Alipay. Both requests read order.getOrderCode(),
                            // which is non-null here because the pay popup is shown only after
                            // SUBMITData has assigned order.
                            int cur = (int) msg.obj;
                            if(1 == cur) {// WeChat Pay
                                new UrlRequestUtil(MyApplication.getInstance(),handler).setSerletUrlPattern("/wx/createOrderApp")
                                        .setMethod(UrlRequestUtil.POST)
                                        .addObj("orderCode",order.getOrderCode())
                                        .addObj("userId",MyApplication.getUsersBean().getUserId())
                                        .setSUCCESS(GET_WX_PAY_CODE).getData();
                            }else {
                                new UrlRequestUtil(MyApplication.getInstance(),handler).setSerletUrlPattern("/alipay/createOrderApp")
                                        .setMethod(UrlRequestUtil.POST)
                                        .addObj("orderCode",order.getOrderCode())
                                        .addObj("userId",MyApplication.getUsersBean().getUserId())
                                        .setSUCCESS(GET_PAY_CODE).getData();
                            }
                        break;
                    case SUBMITData:
                            // The server message is shown whether the submit succeeded or not;
                            // only flag "0" with a non-empty list goes on to store the order and
                            // open the pay popup.
                            if (customProgress != null) {
                                customProgress.dismiss();
                            }
                            ResultData result = new ResultData((String) msg.obj,new TypeReference<List<Order>>() {});
                            Toast.makeText(ComfirmActivity.this,result.getMessage(),Toast.LENGTH_SHORT).show();
                            if (result.getFlag().equals("0")) {
                                List<Order> data = (List<Order>) result.getData();
                                if(data==null||data.size()<=0){
                                    return;
                                }
                                order=data.get(0);
                                // The same order is also stored on the application object, so it
                                // is reachable after this screen closes.
                                MyApplication.getInstance().order=data.get(0);
                                // totalMoney is in hundredths, so 12345 becomes 123.45 and 1000
                                // becomes 10.0 once printed through Double's toString.
                                Double temp=order.getTotalMoney().doubleValue()/100;
                                payPopWindow.setPrice(temp+"");
                                payPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                            }
                        break;
                    case HandleData:
                        if (customProgress != null) {
                            customProgress.dismiss();
                        }
                        // The reply to getAddr's isDefault=1 query; its first entry becomes the
                        // selected address, and the whole list also fills the address popup.
                        ResultData resultData2 = new ResultData((String) msg.obj,new TypeReference<List<JAddressBean>>() {});
                            if (resultData2.getFlag().equals("0")) {
                                List<JAddressBean> data = (List<JAddressBean>) resultData2.getData();
                                if(data==null || data.size()==0 ){
                                    return;
                                }
                                addrSelectPopWindow.setAddrList(data);
                                JAddressBean temp = data.get(0);
                                //设置默认收货地址
                                selectAddr=temp;
                                // Province, city, area and street are joined with no separator,
                                // and the name and mobile number are split by a run of spaces.
                                confirm_addr.setText(temp.getProvinceName()+temp.getCityName()+temp.getAreaName()+temp.getAddr());
                                confirm_name.setText(temp.getName()+"      "+temp.getMobile());
                                // The address row carries the chosen bean as its tag.
                                confirm_addr_liner.setTag(temp);
                            }
                        break;
                }
            }
        };





        //加载默认值
        if (listObj==null || listObj.size()==0){
            return;
        }
        // Sums count × unitPrice/100 as a double; for example, 2 × 1999 plus 1 × 500 gives 39.98 +
        // 5.0 = 44.98.
        Double price=0d;
        for (int i = 0; i < listObj.size(); i++) {
            price+=listObj.get(i).getCount()* (listObj.get(i).getUnitPrice().doubleValue()/100);
        }

        confirm_price.setText("" + price);
        top_eddit.setText("确认订单");

        adapter=new ConfirmListAdapter(this, listObj);
        confirm_list.setAdapter(adapter);

        // Both popups get this handler. A pay choice returns as SELECT_PAY, the address popup can
        // post FINISH, and this activity is passed as the click listener for its rows.
        payPopWindow=new PayPopWindow(this,handler, SELECT_PAY);
        addrSelectPopWindow = new AddrSelectPopWindow(this,this,null,handler,FINISH);

        // The address is fetched only after the popups exist, because the HandleData case writes
        // the list into addrSelectPopWindow.
        getAddr();
    }

    /**
     * Shows the progress dialog and asks for the user's default addresses; the reply arrives as
     * HandleData, which dismisses the dialog.
     */
    private void getAddr() {

        if (customProgress == null) {
            customProgress = CustomProgress.show(this, "正在获取数据...", false, null);
        }
        customProgress.show();
        new UrlRequestUtil(MyApplication.getInstance(),handler).setSerletUrlPattern("/rest/userAddr/list")
                .setMethod(UrlRequestUtil.POST)
                .addObj("userId",MyApplication.getUsersBean().getId())
                .addObj("isDefault","1")
                .setSUCCESS(HandleData).getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirm_addr_liner:
                // With a non-empty cart the popup exists and lists the addresses. Without one, the
                // user is offered the address editor only when no address is selected; choosing it
                // opens JAddressUpdateActivity and closes this screen.
                if(addrSelectPopWindow!=null){
                    addrSelectPopWindow.showAsDropDown(confirm_addr_liner);
                }else{
                    if(selectAddr==null || selectAddr.getUaId()==null){
                        //自定义对话框
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(this,R.style.Theme_AppCompat_Light_Dialog_Alert);
                        builder2.setTitle("收货地址");
                        builder2.setMessage("尚未填写收货地址，确定前往?");
                        builder2.setPositiveButton("是", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                changeActivtiy(JAddressUpdateActivity.class, null);
                                finish();
                            }
                        });
                        builder2.setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder2.create();
                        builder2.show();
                    }
                }
                break;
            case R.id.back_img:
                finish();
                break;
            // Address rows with id item_line carry their JAddressBean as the view tag. Picking one
            // replaces selectAddr but not the row's own tag.
            case R.id.item_line:
                if(addrSelectPopWindow!=null){
                    addrSelectPopWindow.dismiss();
                }
                JAddressBean addr = (JAddressBean) v.getTag();
                confirm_addr.setText(addr.getProvinceName()+addr.getCityName()+addr.getAreaName()+addr.getAddr());
                confirm_name.setText(addr.getName()+"      "+addr.getMobile());
                selectAddr=addr;
                break;
            case R.id.submit:
                // Once an order has been created, further taps only show a notice, so each confirm
                // screen submits at most one order; onNewIntent does not clear order.
                if(order!=null){
                    Toast.makeText(MyApplication.getInstance(), "您的订单已经提交成功，勿重复提交，请到个人中心支付！", Toast.LENGTH_LONG).show();
                    return;
                }
                // Normally getAddr has already created the dialog; it is created here with the
                // submit text only if getAddr never ran.
                if (customProgress == null) {
                    customProgress = CustomProgress.show(this, "正在提交数据...", false, null);
                }
                // Without a server-side address id there is nothing to ship to, so the user is
                // offered the address editor instead; the return keeps the order request from
                // being sent.
                if(selectAddr==null || selectAddr.getUaId()==null){
                    //自定义对话框
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(this,R.style.Theme_AppCompat_Light_Dialog_Alert);
                    builder2.setTitle("收货地址");
                    builder2.setMessage("尚未填写收货地址，确定前往?");
                    builder2.setPositiveButton("是", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            changeActivtiy(JAddressUpdateActivity.class, null);
                            finish();
                        }
                    });
                    builder2.setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder2.create();
                    builder2.show();
                    return;
                }
                JSONObject jsonObject=new JSONObject();
                //[{"bcId": 0,"count": 2 ,"merchantId": "string","skuId": "string"}
                JSONArray jsr=new JSONArray();

                try {
                    jsonObject.put("couponId", "0");
                    jsonObject.put("actId", "0");
                    jsonObject.put("userAddrId", selectAddr.getUaId());
                    // Each cart line becomes one object with bcId, count, merchantId and skuId;
                    // jsr is the array sent below as buyCarList.
                    for (BuyCarVO carVO:listObj) {

                        JSONObject temp1=new JSONObject();
                        temp1.put("bcId", carVO.getBcId());
                        temp1.put("count", carVO.getCount());
                        temp1.put("merchantId", carVO.getMerchantId());
                        temp1.put("skuId", carVO.getSkuId());
                        jsr.put(temp1);
                    }
                    jsonObject.put("buyCarList",jsr.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The dialog stays up until the SUBMITData reply dismisses it.
                customProgress.show();
                new UrlRequestUtil(MyApplication.getInstance(),handler).setSerletUrlPattern("/rest/order/add")
                        .setMethod(UrlRequestUtil.POST)
                        .addObj("couponId","0")
                        .addObj("actId","0")
                        .addObj("userAddrId",selectAddr.getUaId())
                        .addObj("buyCarList",jsr)
                        .addObj("userId",MyApplication.getUsersBean().getUserId())
                        .setSUCCESS(SUBMITData).getData();
                break;
        }
    }
}

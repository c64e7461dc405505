/*
 * Lets the user choose which kind of account to add, then adds it. Tapping a row checks only that
 * row's box and sets selectedType. The commit button then either sends a WeChat authorisation
 * request (type 0) or opens JAddAcountActivity for a result (type 1). The WeChat outcome arrives
 * as a local "com.login" broadcast, and its code is posted to handler43 as message 0. That calls
 * /rest/account/add with type WX, and a success reply sets result 1001 and finishes the screen. A
 * 1001 result from JAddAcountActivity is passed on the same way.
 */
package com.norrotec.app.activity.pay;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.UrlRequestUtil;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;

public class JSelectAccountTypeActivity extends JBaseActivity {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;

    @BindView(R.id.cb_wx)
    CheckBox cbWx;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.cb_ali)
    CheckBox cbAli;
    @BindView(R.id.ll_ali)
    LinearLayout llAli;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private Handler handler43;
    /**
     * 0 for the wx row and 1 for the ali row. It starts at 0, so committing before tapping any row
     * takes the WeChat path.
     */
    private int selectedType;
    /**
     * Created in initView; the commit button uses it to check that WeChat is installed and to send
     * the auth request.
     */
    private IWXAPI wxApi;

    @Override
    public Handler setHandler() {
        return handler43;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_type;
    }

    @Override
    protected void initView() {
        rxTitle.setLeftFinish(activity);
        rxTitle.setTitle("选择新增账号类型");

        // The final true asks the WeChat SDK to verify the app signature.
        wxApi = WXAPIFactory.createWXAPI(activity, ExtraKeys.WX_APP_ID, true);
        //将app的id注册到微信中
        wxApi.registerApp(ExtraKeys.WX_APP_ID);
        // Listens for the "com.login" broadcast, registered once here (registered on every click it
        // answered one code once per click). onDestroy unregisters it.
        LocalBroadcastManager.getInstance(context).registerReceiver(wechatReceiver, new IntentFilter("com.login"));
    }


    @Override
    @SuppressLint("HandlerLeak")
    protected void initData() {

        // Nothing is posted at startup; only wechatReceiver sends message 0, with the auth code in
        // msg.obj.
        handler43 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        new UrlRequestUtil(MyApplication.getInstance(), handler43)
                                .setSerletUrlPattern("/rest/account/add").setMethod(UrlRequestUtil.HTTP_METHOD)
                                .addObj("userId", MyApplication.getUsersBean().getId())
                                .addObj("type", "WX")
                                .addObj("code", (String) msg.obj)
                                .setSUCCESS(10023)
                                .getData();
                        break;
                    case 10023:
                        // The payload is typed as a String, but only the flag and message are
                        // read.
                        ResultData response = new ResultData((String) msg.obj, new TypeReference<String>() {
                        });
                        if (response.getFlag().equals("0")) {
                            RxToast.normal("添加微信账号成功");
                            // Result 1001 tells the screen that opened this one that an account
                            // was added.
                            setResult(1001);
                            finish();
                        } else {
                            RxToast.normal(response.getMessage());
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1001 from JAddAcountActivity is passed on unchanged, so the screen that opened this
        // one sees the same code.
        if (requestCode == 1000 && resultCode == 1001) {
            setResult(1001);
            finish();
        }
    }

    private void resetCheckBoxes() {
        cbWx.setChecked(false);
        cbAli.setChecked(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; without it the receiver would stay registered
        // after the activity is gone.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(wechatReceiver);
    }

    @OnClick({R.id.ll_wx, R.id.ll_ali, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wx:
                // Clearing both boxes first leaves exactly one box checked.
                resetCheckBoxes();
                cbWx.setChecked(true);
                selectedType = 0;
                break;
            case R.id.ll_ali:
                resetCheckBoxes();
                cbAli.setChecked(true);
                selectedType = 1;
                break;
            case R.id.btn_commit:
                if (selectedType == 0) {
                    if (!wxApi.isWXAppInstalled()) {
                        RxToast.normal("请安装微信!");
                    } else {
                        // The scope snsapi_userinfo requests an authorisation code for the user's
                        // profile; the outcome is read in wechatReceiver from the "com.login"
                        // broadcast.
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_demo_test";
                        wxApi.sendReq(req);
                    }
                } else if (selectedType == 1) {
                    RxActivityTool.skipActivityForResult(activity, JAddAcountActivity.class, 1000);
                }
                break;
        }
    }

    /**
     * Reads the outcome from the "wechatResult" extra. On 0 the "code" extra is sent to add the
     * account; on -4 (denied) and -2 (cancelled) a message is shown.
     */
    BroadcastReceiver wechatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to -2, as a cancelled authorisation.
            int wechatResult = intent.getIntExtra("wechatResult", -2);
            // Results other than 0, -4 and -2 are silently ignored.
            if (wechatResult == 0) {
                // The code goes in msg.obj so that case 0 can send it as the "code" parameter
                // alongside type WX.
                handler43.obtainMessage(0, intent.getStringExtra("code")).sendToTarget();
            } else if (wechatResult == -4) {
                RxToast.normal("拒绝授权");
            } else if (wechatResult == -2) {
                RxToast.normal("取消授权");
            }
        }
    };
}

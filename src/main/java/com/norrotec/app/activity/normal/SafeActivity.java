/*
 * Shows the account and security screen: one row opens phone verification before a password
 * change, and another starts WeChat authorization and shows whether the account is bound. All
 * network work goes through handler28, which matches requests to replies by msg.what. Message 0
 * asks for the bind status and its reply arrives as 10024. A successful authorization, delivered
 * by the local broadcast "com.login", posts a bind request whose reply arrives as 10023. The
 * receiver registered in initView is removed in onDestroy.
 */
package com.norrotec.app.activity.normal;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.norrotec.app.utils.AppUtils;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.UrlRequestUtil;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;

/**
 * 账号安全
 */
public class SafeActivity extends JBaseActivity {

    @BindView(R.id.rxTitle)
    RxTitle rxTitle;
    @BindView(R.id.ll_changePwd)
    LinearLayout llChangePwd;
    @BindView(R.id.tv_wx_status)
    TextView tvWxStatus;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;


    @Override
    protected int getLayoutId() {
        return R.layout.a_safe;
    }

    private IWXAPI wxApi;
    @Override
    protected void initView() {
        // Authorization results arrive as a local broadcast with action "com.login". onDestroy
        // removes this registration, so each registration has a matching removal.
        LocalBroadcastManager.getInstance(this).registerReceiver(wxReceiver, new IntentFilter("com.login"));
        rxTitle.setTitle("账户与安全");
        rxTitle.setLeftFinish(activity);
        wxApi = WXAPIFactory.createWXAPI(this, ExtraKeys.WX_APP_ID, true);
        wxApi.registerApp(ExtraKeys.WX_APP_ID);
    }


    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        // Message 0 starts the status query. The numbers passed to setSUCCESS (10024 and 10023)
        // come back as msg.what, with the raw response text in msg.obj.
        handler28 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ResultData<String> apiResponse = null;
                switch (msg.what) {
                    case 0:
                        new UrlRequestUtil(MyApplication.getInstance(), handler28)
                                .setSerletUrlPattern("/rest/user/tribind/bindStatus")
                                .setMethod(UrlRequestUtil.DEFAULT_METHOD)
                                .setAddHeadFlag(true)

                                .setSUCCESS(10024)
                                .getData();
                        break;

                    case 10024:
                        apiResponse = new ResultData<>((String) msg.obj, new TypeReference<String>() {
                        });
                        // Flag "0" means the call succeeded, and the bound state is then read from
                        // the message text: a leading "1" shows bound, and anything else, such as
                        // "0", shows unbound. Any other flag shows the server message and leaves
                        // the label unchanged.
                        if (apiResponse.getFlag().equals("0")) {
                            if (apiResponse.getMessage().startsWith("1")) {//已绑定
                                tvWxStatus.setText("已绑定");
                                tvWxStatus.setTextColor(getResources().getColor(R.color.base_green));
                            } else {
                                tvWxStatus.setText("未绑定");
                                tvWxStatus.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                            }
                        } else {
                            RxToast.normal(apiResponse.getMessage());
                        }
                        break;

                    case 10023:
                        apiResponse = new ResultData<>((String) msg.obj, new TypeReference<String>() {
                        });
                        if (apiResponse.getFlag().equals("0")) {
                            RxToast.normal("添加微信账号成功");
                            // Re-runs the status query so the label switches to bound without
                            // reopening the screen.
                            handler28.sendEmptyMessage(0);
                        } else {
                            RxToast.normal(apiResponse.getMessage());
                        }
                        break;
                }

            }
        };
        // Queries the bind status once, as soon as the handler exists, so the label is filled in
        // on entry.
        handler28.sendEmptyMessage(0);
    }



    /** 接收微信授权结果 */
    BroadcastReceiver wxReceiver =  new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to -2 and is handled as a cancel. Codes other than 0, -2
            // and -4 are ignored without feedback.
            int wechatResult = intent.getIntExtra("wechatResult", -2);
            // 0成功 ，-2用户取消 ，-4拒绝授权
            if (wechatResult == 0) {
                String code = intent.getStringExtra("code");
                // Sends the authorization code from the broadcast under the key "weixinOpenId".
                // The reply is posted to handler28 as 10023, so initData must already have created
                // handler28.
                new UrlRequestUtil(MyApplication.getInstance(), handler28)
                        .setSerletUrlPattern("/rest/user/tribind/weixinBind")
                        .setMethod(UrlRequestUtil.DEFAULT_METHOD)
                        .setAddHeadFlag(true)
                        .addObj("weixinOpenId", code)
                        .setSUCCESS(10023)
                        .getData();
            } else if (wechatResult == -4){
                RxToast.normal("拒绝授权");
            } else if (wechatResult == -2) {
                RxToast.normal("取消授权");
            }
        };
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call, the local broadcast manager keeps a reference to the receiver after
        // the activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wxReceiver);
    }


    @OnClick({R.id.ll_changePwd, R.id.ll_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_changePwd:
                // Returns without acting when AppUtils.isReClick reports this tap as a repeat.
                if (AppUtils.isReClick(llChangePwd)) return;
                // 跳转密码修改页面
                RxActivityTool.skipActivity(context, SafeCheckPhoneActivity.class);
                break;

            case R.id.ll_wx:
                if (AppUtils.isReClick(llWx)) return;
                // 绑定微信
                if (!wxApi.isWXAppInstalled()) {
                    RxToast.normal("请安装微信!");
                } else {
                    // send oauth request
                    SendAuth.Req req = new SendAuth.Req();
                    // The result is not returned here; it comes back later through the "com.login"
                    // broadcast handled by wxReceiver.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    wxApi.sendReq(req);
                }

                break;
        }
    }


    private Handler handler28;

    @Override
    public Handler setHandler() {
        // Returns the handler created in initData, so before initData runs this returns null.
        return handler28;
    }
}

/*
 * Checks the user's phone with an SMS code before the withdrawal password can be set. The get-code
 * link posts message 0, which asks for an SMS to the mobile number stored on the user, and starts
 * a countdown on the link. The next button posts message 1, which submits that number with the
 * typed code. Replies arrive as 10023 (send) and 10024 (check). A passed check opens
 * JSetPwdActivity for request 1000.
 */
package com.norrotec.app.activity.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.AppUtils;
import com.norrotec.app.utils.UrlRequestUtil;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;

public class JCheckPhoneCodeActivity extends JBaseActivity {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Null until initData runs; both click paths post to it.
     */
    private Handler handler40;

    @Override
    public Handler setHandler() {
        return this.handler40;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jcheck_phone_code;
    }

    @Override
    protected void initView() {
        rxTitle.setTitle("设置提现密码");
        rxTitle.setLeftFinish(activity);
        AppUtils.setEtMax(etNumber, 6);
    }


    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        handler40 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // The mobile number is part of the path rather than a parameter; the reply
                        // returns as 10023.
                        new UrlRequestUtil(MyApplication.getInstance(), handler40)
                                .setSerletUrlPattern("/mcode/sendSMS/" + MyApplication.getUsersBean().getMobile())
                                .setMethod(UrlRequestUtil.DEFAULT_METHOD)
                                .setAddHeadFlag(false)
                                .setSUCCESS(10023)
                                .getData();
                        break;
                    case 1:
                        // The trimmed code is sent even when it is empty; the server's reply
                        // decides, and a failure shows its message.
                        new UrlRequestUtil(MyApplication.getInstance(), handler40)
                                .setSerletUrlPattern("/rest/user/verifySMS")
                                .setMethod(UrlRequestUtil.DEFAULT_METHOD)
                                .setAddHeadFlag(false)
                                .addObj("mobile", MyApplication.getUsersBean().getMobile())
                                .addObj("mcode", etNumber.getText().toString().trim())
                                .setSUCCESS(10024)
                                .getData();
                        break;
                    case 10023://发送短信验证码
                        ResultData response1 = new ResultData((String) msg.obj, new TypeReference<String>() {
                        });
                        if (response1.getFlag().equals("0")) {
                            RxToast.normal("短信已发送,请注意查收");
                        } else {
                            RxToast.normal(response1.getMessage());
                        }
                        break;
                    case 10024://校验短信验证码
                        ResultData response = new ResultData((String) msg.obj, new TypeReference<String>() {
                        });
                        // Flag "0" moves on to the password screen; any other flag shows the
                        // server message and keeps the user here to retry.
                        if (response.getFlag().equals("0")) {
                            RxActivityTool.skipActivityForResult(activity, JSetPwdActivity.class, 1000);
                        } else {
                            RxToast.normal(response.getMessage());
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The password was set: 1001 is passed on to the income screen.
        if (requestCode == 1000 && resultCode == 1001) {
            setResult(1001);
            finish();
        }
    }

    @OnClick({R.id.tv_get_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                handler40.sendEmptyMessage(0);
                // The countdown starts as soon as the message is queued, before the send request
                // has even been made, so it runs even when sending fails.
                RxTool.countDown(tvGetCode, 60000L, 1L, "重新发送验证码");
                break;
            case R.id.btn_next:
                handler40.sendEmptyMessage(1);
                break;
        }
    }
}

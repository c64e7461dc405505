/*
 * Confirms that the signed-in user owns their phone before a password change. The number comes
 * from the stored user bean and is shown masked. Tapping the code text posts message 0, which
 * requests an SMS and starts a countdown on that text. Submitting posts message 1, which sends the
 * number and the typed code for checking. handler29 routes each request and its reply by msg.what.
 * Only a verified code, meaning reply 881112 with flag "0", opens SafeSetPasswdActivity.
 */
package com.norrotec.app.activity.normal;

import android.annotation.SuppressLint;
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
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;

/**
 * 验证手机
 */
public class SafeCheckPhoneActivity extends JBaseActivity {

    @BindView(R.id.rxTitle)
    RxTitle rxTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.a_safe_check_phone;
    }

    @Override
    protected void initView() {
        rxTitle.setLeftFinish(activity);
        rxTitle.setTitle("验证手机");
        // The number is read once here and reused by both requests, so later changes to the user
        // bean are not seen on this screen.
        mobile = MyApplication.getUsersBean().getMobile();
        tvPhone.setText(RxDataTool.hideMobilePhone4(mobile));

    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        handler29 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ResultData<String> apiResponse = null;
                switch (msg.what) {
                    case 0:
                        // The number goes in the URL path and no auth header is added. The reply
                        // returns as 881110.
                        new UrlRequestUtil(MyApplication.getInstance(), handler29)
                                .setSerletUrlPattern("/mcode/sendSMS/" + mobile)
                                .setMethod(UrlRequestUtil.DEFAULT_METHOD)
                                .setAddHeadFlag(false)

                                .setSUCCESS(881110)
                                .getData();
                        break;
                    // Either way only a toast results. The countdown started in onViewClicked
                    // keeps running even when sending fails.
                    case 881110:
                        apiResponse = new ResultData<>((String) msg.obj, new TypeReference<String>() {
                        });
                        if (apiResponse.getFlag().equals("0")) {
                            RxToast.normal("短信发送成功，请注意查收!");
                        } else {
                            RxToast.normal(apiResponse.getMessage());
                        }

                        break;

                    // Reads the code from the field when the message is handled, not at the moment
                    // the button was pressed.
                    case 1:
                        // 验证验证码是否存在
                        new UrlRequestUtil(MyApplication.getInstance(), handler29)
                                .setSerletUrlPattern("/rest/user/verifySMS")
                                .setMethod(UrlRequestUtil.DEFAULT_METHOD)
                                .setAddHeadFlag(false)

                                .addObj("mobile", mobile)
                                .addObj("mcode", etCode.getText().toString().trim())
                                .setSUCCESS(881112)
                                .getData();
                        break;

                    case 881112:
                        apiResponse = new ResultData<>((String) msg.obj, new TypeReference<String>() {
                        });
                        // A non-zero flag is not handled here, so a rejected code shows no message
                        // and the screen stays open.
                        if (apiResponse.getFlag().equals("0")) {
                            //跳转到设置密码页面
                            RxActivityTool.skipActivity(context, SafeSetPasswdActivity.class);
                        }
                        break;

                }
            }
        };
    }


    @OnClick({R.id.tv_code, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code://发送验证码
                if (AppUtils.isReClick(tvCode)) return;
                handler29.sendEmptyMessage(0);
                // Starts the countdown right after posting the request, without waiting for the
                // reply. 60*1000 is 60 000 ms.
                RxTool.countDown(tvCode,60*1000,1,"重新发送");
                break;

            case R.id.btn_commit://提交
                if (AppUtils.isReClick(btnCommit)) return;
                // After trimming, a code shorter than 6 characters is rejected: "12345" stops
                // here, while "123456" or longer goes on to verification.
                if (etCode.getText().toString().trim().length() < 6) {
                    RxToast.normal("验证码格式错误!");
                    return;
                }
                handler29.sendEmptyMessage(1);
                break;
        }
    }


    /**
     * Created in initData, which posts no message, so every request starts from a click.
     */
    private Handler handler29;

    @Override
    public Handler setHandler() {
        return handler29;
    }
}

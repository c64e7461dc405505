/*
 * Resets a forgotten password in three server steps chained through one Handler: request an SMS
 * code, verify that code, then set the new password. Taps reach onViewClicked, which checks the
 * form locally and posts message 0 (send code) or 1 (verify). Each request is built with
 * messageHandler and a success code, and the matching case parses the JSON reply into a
 * ResultData. A flag of "0" on the verify reply posts message 2, and a "0" on the reset reply
 * hands the trimmed phone back to the caller with result code 1001 and closes the screen; any
 * other flag shows the server message.
 */
package com.norrotec.app.activity.normal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.AppUtils;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.TenderTaskPrice;
import com.vondear.rxtool.RxRegTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;

import java.util.List;

public class FindPasswdActivity extends JBaseActivity {


    @BindView(R.id.rxTitle)
    RxTitle rxTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_rightPwd)
    EditText etRightPwd;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Both starts the requests and receives their replies; each request is given this handler plus
     * the what-code a case below listens for, so the request and reply codes must stay paired
     * (881100, 881102, 10023).
     */
    private Handler messageHandler;

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        // Handler() with no looper argument binds to the thread running initData, so every case
        // below runs on that thread and can touch the views directly.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ResultData apiResponse = null;
                switch (msg.what) {

                    case 0:
                        // The phone number goes into the path rather than a field, and it is the
                        // trimmed text read when message 0 is handled, not when the button was
                        // tapped.
                        new UrlRequestUtil(MyApplication.getInstance(), messageHandler).setSerletUrlPattern("/mcode/sendSMS/" + etPhone.getText().toString().trim())
                                .setMethod(UrlRequestUtil.METHOD_POST)
                                .setAddHeadFlag(false).setSUCCESS(881100).getData();
                        break;
                    case 881100:
                        apiResponse = new ResultData((String) msg.obj, new TypeReference<String>() {
                        });
                        // Flag "0" is treated as success in all three reply cases of this handler.
                        if (apiResponse.getFlag().equals("0")) {
                            RxToast.normal("短信发送成功,请注意查收!");


                        } else {
                            RxToast.normal(apiResponse.getMessage());

                        }
                        break;
                    case 1:
                        new UrlRequestUtil(MyApplication.getInstance(), messageHandler)
                                .setSerletUrlPattern("/rest/user/verifySMS")
                                .setMethod(UrlRequestUtil.METHOD_POST)
                                .setAddHeadFlag(false)
                                .addObj("mobile", etPhone.getText().toString().trim())
                                .addObj("mcode", etCode.getText().toString().trim()).setSUCCESS(881102)
                                .getData();
                        break;
                    case 881102:
                        apiResponse = new ResultData((String) msg.obj, new TypeReference<List<TenderTaskPrice>>() {
                        });
                        // Only a successful verification moves on to the reset; posting message 2
                        // keeps the reset request a separate handler turn after this reply.
                        if (apiResponse.getFlag().equals("0")) {
                            messageHandler.sendEmptyMessage(2);


                        } else {
                            Toast.makeText(MyApplication.getInstance(), "" + apiResponse.getMessage(), Toast.LENGTH_SHORT)
                                    .show();

                        }
                        break;
                    case 2:
                        // The password sent is the trimmed etPwd text, which onViewClicked has
                        // already checked for length and against etRightPwd.
                        new UrlRequestUtil(MyApplication.getInstance(), messageHandler)
                                .setSerletUrlPattern("/rest/user/resetPwd")
                                .setMethod(UrlRequestUtil.METHOD_POST)
                                .setAddHeadFlag(false)
                                .addObj("mobile", etPhone.getText().toString().trim())
                                .addObj("pwd", etPwd.getText().toString().trim()).setSUCCESS(10023)
                                .getData();
                        break;
                    case 10023:
                        apiResponse = new ResultData((String) msg.obj, new TypeReference<List<TenderTaskPrice>>() {
                        });
                        if (apiResponse.getFlag().equals("0")) {
                            // The caller gets result code 1001 with the trimmed phone under the
                            // "phone" extra; both must match what the caller checks when it reads
                            // the result.
                            Intent intent = new Intent();
                            intent.putExtra("phone", etPhone.getText().toString().trim());
                            setResult(1001, intent);
                            finish();


                        } else {
                            RxToast.normal(apiResponse.getMessage());

                        }
                        break;

                }
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_findpasswd;
    }

    @Override
    protected void initView() {
        rxTitle.setTitle("找回密码");
        rxTitle.setLeftFinish(activity);

    }

    /**
     * Returns the handler built in initData, which is null until initData has run.
     */
    @Override
    public Handler setHandler() {
        return messageHandler;
    }


    @OnClick({R.id.tv_getCode, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                // A tap that AppUtils.isReClick reports as a repeat is dropped before any
                // validation.
                if (AppUtils.isReClick(tvGetCode))
                    return;
                // The SMS request is never posted for a number that RxRegTool.isMobileSimple
                // rejects.
                if (!RxRegTool.isMobileSimple(etPhone.getText().toString().trim())) {
                    RxToast.normal("手机号码格式错误!");
                    return;
                }
                messageHandler.sendEmptyMessage(0);
                // Starts a 60 * 1000 = 60000 ms countdown on the get-code text right after posting
                // message 0, before any server reply has arrived.
                RxTool.countDown(tvGetCode, 60 * 1000, 1, "重新发送");
                break;
            case R.id.btn_commit:
                if (AppUtils.isReClick(btnCommit))
                    return;
                if (!RxRegTool.isMobileSimple(etPhone.getText().toString().trim())) {
                    RxToast.normal("手机号码格式错误!");
                    return;
                }
                // Checks run in the order phone, code, password length, password match, and the
                // first failure shows its toast and stops; e.g. the code "12345" (5 characters) is
                // rejected before the passwords are looked at.
                if (etCode.getText().toString().trim().length() < 6) {
                    RxToast.normal("验证码格式错误!");
                    return;
                }
                String s = etPwd.getText().toString().trim();
                // Passwords shorter than 6 characters after trimming are rejected; " abc12 " trims
                // to 5 characters and fails.
                if (s.length() < 6) {
                    RxToast.normal("请输入6-12位密码!");
                    return;
                }
                if (!s.equals(etRightPwd.getText().toString().trim())) {
                    RxToast.normal("两次密码不一致，请核查!");
                    return;
                }
                // Message 1 starts the verify-then-reset chain, so nothing is reset unless the SMS
                // code verifies.
                messageHandler.sendEmptyMessage(1);
                break;
        }
    }
}

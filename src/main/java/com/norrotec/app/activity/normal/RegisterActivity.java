/*
 * Collects a phone number, user name, SMS code and password, checks them on the device, and posts
 * a registration request. A Handler created in initData starts the SMS-code request and receives
 * the replies of both requests. The replies are told apart by the success codes 881000 and 881090
 * set on each UrlRequestUtil. After a successful registration, the phone number goes back to the
 * caller with result code 1001 and the screen closes. RegisterActivity_ViewBinding fills the
 * annotated view fields, and onViewClicked handles the four clickable views.
 */
package com.norrotec.app.activity.normal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.UrlRequestUtil;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxRegTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;

public class RegisterActivity extends JBaseActivity {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_right_pwd)
    EditText etRightPwd;
    @BindView(R.id.check_confirm)
    CheckBox checkConfirm;
    @BindView(R.id.tv_argrement1)
    TextView tvArgrement1;
    @BindView(R.id.tv_argrement2)
    TextView tvArgrement2;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Created in initData and exposed through setHandler; both requests post their replies to it.
     */
    private Handler handler;

    @Override
    protected void initView() {
        rxTitle.setLeftFinish(activity);
        rxTitle.setTitle("注册");
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void initData() {

        // A single handler both starts the SMS request (what 0) and receives replies under the
        // success codes set on each UrlRequestUtil.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    // Posted by the get-code button only after the phone number passes the format
                    // check.
                    case 0: {
                        //获取验证码
                        new UrlRequestUtil(MyApplication.getInstance(), handler)
                                .setSerletUrlPattern("/mcode/sendSMS/" + etPhone.getText().toString().trim())
                                .setMethod(UrlRequestUtil.REQUEST_METHOD).setAddHeadFlag(false)
                                .setSUCCESS(881000)
                                .getData();
                    }
                    break;
                    // The reply body arrives in msg.obj as a String; only its message is shown,
                    // whatever the outcome.
                    case 881000: {
                        ResultData apiResponse = new ResultData((String) msg.obj,
                                new TypeReference<String>() {
                                });
                        RxToast.normal(apiResponse.getMessage());

                    }
                    break;
                    case 881090: {
                        ResultData apiResponse = new ResultData((String) msg.obj,
                                new TypeReference<String>() {
                                });
                        // A flag of "0" means success; any other flag shows the server message and
                        // leaves the form open for another attempt.
                        if (apiResponse.getFlag().equals("0")) {
                            RxToast.normal("注册成功！");
                            Intent intent = new Intent();
                            intent.putExtra("phone", etPhone.getText().toString().trim());
                            //注册成功后，返回手机号
                            setResult(1001, intent);
                            finish();

                        } else {
                            RxToast.normal(apiResponse.getMessage());
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public Handler setHandler() {
        return handler;
    }

    @OnClick({R.id.tv_get_code, R.id.tv_argrement1, R.id.tv_argrement2, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Each click branch first asks AppUtils.isReClick about its own view and ignores
                // the click when it returns true.
                if (AppUtils.isReClick(tvGetCode)) {
                    return;
                }
                //验证手机号
                if (!RxRegTool.isMobileSimple(etPhone.getText().toString().trim())) {
                    RxToast.normal("手机号格式错误！");
                    return;
                }
                //发送验证码
                handler.sendEmptyMessage(0);
                // RxTool.countDown runs on tvGetCode for 60 * 1000 = 60000 ms with the text 重新发送.
                RxTool.countDown(tvGetCode, 60 * 1000, 1L, "重新发送");
                break;
            case R.id.tv_argrement1:
                //查看条款1
                if (AppUtils.isReClick(tvArgrement1)) {
                    return;
                }
                Bundle bundle12 = new Bundle();
                bundle12.putString(ExtraKeys.URL, "http://api.app.example/web/user_agreement.html");
                RxActivityTool.skipActivity(context, WebViewActivity.class, bundle12);
                break;
            case R.id.tv_argrement2:
                //查看条款2
                if (AppUtils.isReClick(tvArgrement2)) {
                    return;
                }
                Bundle bundle123 = new Bundle();
                bundle123.putString(ExtraKeys.URL, "http://api.app.example/web/private_legal.html");
                RxActivityTool.skipActivity(context, WebViewActivity.class, bundle123);
                break;
            case R.id.btn_commit:
                //点击注册
                if (AppUtils.isReClick(btnCommit)) {
                    return;
                }
                // Checks run in order and stop at the first failure with a toast: phone format,
                // user name of at least 2 characters, code of at least 6, password of at least 6,
                // matching confirmation, then the agreement box; a one-letter name stops at the
                // second check even if all later fields are valid.
                String phone = etPhone.getText().toString().trim();
                //验证手机号
                if (!RxRegTool.isMobileSimple(phone)) {
                    RxToast.normal("手机号码格式错误!");
                    return;
                }
                //验证用户名
                String userName = etName.getText().toString().trim();
                if (userName.length() < 2) {
                    RxToast.normal("请输入至少两位用户名！");
                    return;
                }
                //验证验证码
                String code = etCode.getText().toString().trim();
                if (code.length() < 6) {
                    RxToast.normal("验证码格式错误!");
                    return;
                }
                //验证密码
                String pwd = etPwd.getText().toString().trim();
                if (pwd.length() < 6) {
                    RxToast.normal("请输入6-12位密码!");
                    return;
                }
                //验证重复密码
                String rightPwd = etRightPwd.getText().toString().trim();
                if (!pwd.equals(rightPwd)) {
                    RxToast.normal("两次密码不一致，请核查!");
                    return;
                }
                //验证协议

                if (!checkConfirm.isChecked()) {
                    RxToast.normal("请阅读并同意相关协议!");
                    return;
                }
                // extendCode is sent as an empty string, and the reply is routed to case 881090.
                new UrlRequestUtil(MyApplication.getInstance(), handler)
                        .setSerletUrlPattern("/rest/user/register")
                        .setMethod(UrlRequestUtil.REQUEST_METHOD).setAddHeadFlag(false)
                        .addObj("mobile", phone)
                        .addObj("pwd", pwd)
                        .addObj("mcode", code)
                        .addObj("extendCode", "")
                        .addObj("userName", userName)
                        .setSUCCESS(881090)
                        .getData();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }
}

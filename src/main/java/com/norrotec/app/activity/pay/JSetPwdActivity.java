/*
 * Collects a new pay password in a PasswordView and submits it. When the view reports the password
 * complete, message 0 goes to handler44, which sends /rest/user/setPayPwd with the view's current
 * text. The reply comes back as message 10023. A "0" flag sets result 1001 and closes the screen;
 * any other flag shows the server's message and keeps the screen open.
 */
package com.norrotec.app.activity.pay;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.view.PasswordView;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;

public class JSetPwdActivity extends JBaseActivity {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.passwordView)
    PasswordView passwordView;

    /**
     * Created in initData; the listener set in initListener posts to it.
     */
    private Handler handler44;

    @Override
    public Handler setHandler() {
        return handler44;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initView() {
        rxTitle.setTitle("设置提现密码");
        rxTitle.setLeftFinish(activity);
    }


    @Override
    @SuppressLint("HandlerLeak")
    protected void initData() {

        handler44 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        new UrlRequestUtil(MyApplication.getInstance(), handler44)
                                .setSerletUrlPattern("/rest/user/setPayPwd").setMethod(UrlRequestUtil.HTTP_METHOD)
                                .addObj("userId", MyApplication.getUsersBean().getId())
                                .addObj("payPwd", passwordView.getText().toString())
                                .setSUCCESS(10023)
                                .getData();
                        break;
                    case 10023:
                        ResultData response = new ResultData((String) msg.obj, new TypeReference<String>() {
                        });
                        if (response.getFlag().equals("0")) {
                            RxToast.normal("提现密码设置成功");
                            // Result 1001 signals success to the screen that started this one for
                            // a result.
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
    protected void initListener() {
        passwordView.setPasswordListener(new PasswordView.PasswordListener() {
            @Override
            public void passwordComplete() {
                // Only completion sends a request; change and enter-key events do nothing.
                handler44.sendEmptyMessage(0);
            }

            @Override
            public void passwordChange(String password) {

            }

            @Override
            public void keyEnterPress(String password, boolean isAllInput) {

            }
        });


    }
}

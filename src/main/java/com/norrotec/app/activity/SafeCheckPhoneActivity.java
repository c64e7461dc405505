/*
 * Phone verification step of account security: it shows the stored user's mobile number masked,
 * lets the user request an SMS code for that number and submits the entered code for checking. One
 * main-thread Handler, rebuilt on each resume, receives the SMS reply, the one-second countdown
 * ticks and the check reply, told apart by message codes. A code is requested only while no
 * countdown is running, and a check reply flagged "0" moves on to setting a new password.
 */
package com.norrotec.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.db.User;
import com.norrotec.app.utils.UrlRequestUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_safe_check_phone)
public class SafeCheckPhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes for the SMS reply, countdown tick and check reply; they differ from each other
     * so the Handler can switch on them.
     */
    private static final int GET_CODE = 881110;
    private static final int GET_CODE_COUNT = 881111;
    private static final int CHECK_PHONE_SUBMIT = 881112;
    private static final int TIME_COUNT = 120;// 倒计时时间
    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;
    @ViewInject(R.id.check_phone_content)
    private TextView check_phone_content;
    @ViewInject(R.id.check_phone_code)
    private EditText check_phone_code;
    @ViewInject(R.id.check_phone_get_code)
    private TextView check_phone_get_code;
    @ViewInject(R.id.check_phone_submit)
    private Button check_phone_submit;
    private Handler handler;
    /**
     * Stays empty unless MyApplication returns a user on resume; both the SMS request and the
     * check send this value.
     */
    private String mobile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onResume() {
        super.onResume();
        top_eddit.setText("验证手机");
        back_img.setOnClickListener(this);
        check_phone_submit.setOnClickListener(this);
        User usersBean = MyApplication.getUsersBean();
        if (usersBean != null) {
            mobile = usersBean.getMobile();
            // Numbers shorter than 11 characters show no hint; otherwise only the first 11 are
            // used, with characters 3 to 6 masked, so 12345678901 becomes 123****8901.
            if (mobile.length() < 11) {
                check_phone_content.setText("");
            } else {
                check_phone_content.setText("请输入 " + mobile.substring(0, 3) + "****" + mobile.substring(7, 11) + "收到的验证码");
            }
        }


        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_CODE:
                        ResultData mResultData1 = new ResultData((String) msg.obj, new TypeReference<String>() {
                        });
                        // Flag "0" gets a fixed success toast; any other flag shows the server
                        // message.
                        if (mResultData1.getFlag().equals("0")) {
                            //成功
                            Toast.makeText(MyApplication.getInstance(), "短信发送成功!", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MyApplication.getInstance(), "" + mResultData1.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case GET_CODE_COUNT:
                        // Same countdown as on the register screen: the keyed tag holds the
                        // remaining seconds, shown from 120 down to 0 at one tick a second, then
                        // the label and the plain tag reset.
                        int count = (int) check_phone_get_code.getTag(R.id.tag_first);
                        if (count >= 0) {
                            check_phone_get_code.setText("" + count);
                            count = count - 1;
                            check_phone_get_code.setTag(R.id.tag_first, count);
                            SafeCheckPhoneActivity.this.handler.sendEmptyMessageDelayed(GET_CODE_COUNT, 1000);
                        } else {
                            SafeCheckPhoneActivity.this.handler.removeMessages(GET_CODE_COUNT);
                            check_phone_get_code.setText("获取验证码");
                            check_phone_get_code.setTag(false);
                        }
                        break;
                    case CHECK_PHONE_SUBMIT:
                        ResultData mResultData = new ResultData((String) msg.obj, new TypeReference<String>() {
                        });
                        // Only flag "0" advances to SafeSetPasswdActivity; other replies leave the
                        // screen as it is, with no message.
                        if (mResultData.getFlag().equals("0")) {
                            //成功
                            changeActivtiy(SafeSetPasswdActivity.class, null);
                        }
                        break;
                }
            }
        };

        // Registered here, after the Handler exists, rather than through onClick; no phone input
        // is checked because the number comes from the stored user.
        check_phone_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean isStart = (Boolean) view.getTag();
                // The plain tag blocks repeat requests while counting; it is null before the first
                // request and false after a countdown ends.
                if (isStart != null && isStart) {
                    return;
                }
                //获取验证码
                new UrlRequestUtil(MyApplication.getInstance(), handler)
                        .setSerletUrlPattern("/mcode/sendSMS/" + mobile)
                        .setMethod(UrlRequestUtil.POST)
                        .setAddHeadFlag(false)
                        .setSUCCESS(GET_CODE)
                        .getData();
                // Locks the button and starts the countdown as soon as the request is issued,
                // whatever the reply.
                view.setTag(true);
                view.setTag(R.id.tag_first, TIME_COUNT);
                SafeCheckPhoneActivity.this.handler.sendEmptyMessage(GET_CODE_COUNT);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.check_phone_submit:
                // The code must be non-blank after trimming before anything is sent.
                if ("".equals(check_phone_code.getText().toString().trim())) {
                    Toast.makeText(view.getContext(), "请输入短信验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                submit();
                break;
        }
    }

    //提交数据
    private void submit() {
        // Sends the mobile from the stored user and the trimmed code; the reply is delivered as
        // CHECK_PHONE_SUBMIT.
        new UrlRequestUtil(MyApplication.getInstance(), handler)
                .setSerletUrlPattern("/rest/user/verifySMS")
                .setMethod(UrlRequestUtil.POST)
                .addObj("mobile", mobile)
                .addObj("mcode", check_phone_code.getText().toString().trim())
                .setSUCCESS(CHECK_PHONE_SUBMIT)
                .getData();
    }


}

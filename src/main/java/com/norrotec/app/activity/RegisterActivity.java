/*
 * Registration screen: it wires click handling for the password visibility toggles, the SMS code
 * button, the agreement links and the submit button, and routes the replies of its two requests
 * and the countdown ticks through one main-thread Handler keyed by message codes. Requesting a
 * code posts to the SMS endpoint and starts a 120-step countdown that the Handler drives by
 * reposting itself each second, with view tags holding the running state. Submitting checks the
 * fields in order, then posts the form, and a reply flagged "0" returns to the login screen.
 */
package com.norrotec.app.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.normal.WebViewActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.UrlRequestUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_register)
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Distinct message codes: GET_CODE and GET_CODE_RESULT are given to the requests as success
     * codes and GET_CODE_COUNT is the countdown tick, so handleMessage can tell them apart.
     */
    private static final int GET_CODE = 881000;
    private static final int GET_CODE_COUNT = 881001;
    /**
     * The display runs from 120 down to 0, so the button unlocks after 121 one-second ticks.
     */
    private static final int TIME_COUNT = 120;// 倒计时时间
    private static final int GET_CODE_RESULT = 881090;
    @ViewInject(R.id.back_img_reg)
    private ImageView back_img_reg;
    @ViewInject(R.id.reg_passwd)
    private EditText reg_passwd;
    @ViewInject(R.id.reg_phone)
    private EditText reg_phone;
    @ViewInject(R.id.reg_uname)
    private EditText reg_uname;
    @ViewInject(R.id.passwd_show)
    private Button passwd_show;
    @ViewInject(R.id.reg_passwd_again)
    private EditText reg_passwd_again;
    @ViewInject(R.id.reg_check_code)
    private EditText reg_check_code;
    @ViewInject(R.id.passwd_show_again)
    private Button passwd_show_again;
    @ViewInject(R.id.reg_web_show1)
    private TextView reg_web_show1;
    @ViewInject(R.id.reg_web_show2)
    private TextView reg_web_show2;
    @ViewInject(R.id.check_text)
    private TextView check_text;
    @ViewInject(R.id.reg_get_code)
    private TextView reg_get_code;
    @ViewInject(R.id.reg_code)
    private EditText reg_code;
    @ViewInject(R.id.reg_button)
    private Button reg_button;
    /**
     * Replaced on each onResume by initData; requests and countdown ticks post to whatever
     * instance the field holds when they run.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData runs on every resume, so listeners and the Handler are rebuilt each time the
        // screen comes back to the foreground.
        initData();
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        back_img_reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeActivtiy(LoginActivity.class, null);
            }
        });
        passwd_show.setOnClickListener(this);
        passwd_show_again.setOnClickListener(this);
        reg_button.setOnClickListener(this);
        //checkbox点击状态
        check_text.setOnClickListener(this);
        // 获取验证码
        reg_get_code.setOnClickListener(this);
        // 服务协议查看
        reg_web_show1.setOnClickListener(this);
        reg_web_show2.setOnClickListener(this);

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_CODE:
                        // The reply text in msg.obj is parsed into a ResultData, and its message
                        // is shown whatever the flag.
                        ResultData mResultData = new ResultData((String) msg.obj, new TypeReference<String>() {
                        });
                        Toast.makeText(MyApplication.getInstance(), "" + mResultData.getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                    case GET_CODE_COUNT:
                        // The remaining count lives in a keyed tag on the button, seeded with
                        // TIME_COUNT on click; each tick shows it, stores one less and schedules
                        // the next tick a second later.
                        int count = (int) reg_get_code.getTag(R.id.tag_first);
                        if (count >= 0) {
                            reg_get_code.setText("" + count);
                            count = count - 1;
                            reg_get_code.setTag(R.id.tag_first, count);
                            RegisterActivity.this.handler.sendEmptyMessageDelayed(GET_CODE_COUNT, 1000);
                        } else {
                            // The count went below zero, so any queued tick is dropped, the label
                            // is restored and the plain tag is set to false so the click guard
                            // allows a new request.
                            RegisterActivity.this.handler.removeMessages(GET_CODE_COUNT);
                            reg_get_code.setText("获取验证码");
                            reg_get_code.setTag(false);
                        }
                        break;
                    case GET_CODE_RESULT:
                        ResultData mResultData1 = new ResultData((String) msg.obj, new TypeReference<String>() {
                        });
                        Toast.makeText(MyApplication.getInstance(), "" + mResultData1.getMessage(), Toast.LENGTH_SHORT).show();
                        // Flag "0" is treated as a successful registration and returns to login;
                        // other flags only show the message.
                        if (mResultData1.getFlag().equals("0")) {
                            changeActivtiy(LoginActivity.class, null);
                        }
                        break;
                }
            }
        };

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.passwd_show:
                // The button's current background gives the state: if it matches hide_press, it
                // switches to hide and one input type, otherwise the reverse, so each tap flips
                // between the two input types.
                if (view.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.hide_press).getConstantState())) {
                    view.setBackground(getResources().getDrawable(R.drawable.hide));
                    reg_passwd.setInputType(0x0081);
                } else {
                    view.setBackground(getResources().getDrawable(R.drawable.hide_press));
                    reg_passwd.setInputType(0x0090);
                }
                // Places the cursor after the last character once the input type has changed.
                reg_passwd.setSelection(reg_passwd.getText().length());
                break;
            case R.id.passwd_show_again:
                // Same toggle as above, applied to the confirmation field.
                if (view.getBackground().getConstantState().equals(getResources().getDrawable(R.drawable.hide_press).getConstantState())) {
                    view.setBackground(getResources().getDrawable(R.drawable.hide));
                    reg_passwd_again.setInputType(0x0081);
                } else {
                    view.setBackground(getResources().getDrawable(R.drawable.hide_press));
                    reg_passwd_again.setInputType(0x0090);
                }
                reg_passwd_again.setSelection(reg_passwd_again.getText().length());
                break;
            case R.id.reg_button:
                // Checks run in order and stop at the first failure: phone, user name and code
                // must be non-blank after trimming, while the extend code field is not checked and
                // may be sent empty.
                if (reg_phone.getText().toString().trim().equals("")) {
                    Toast.makeText(MyApplication.getInstance(), "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (reg_uname.getText().toString().trim().equals("")) {
                    Toast.makeText(MyApplication.getInstance(), "请输入用户名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (reg_check_code.getText().toString().trim().equals("")) {
                    Toast.makeText(MyApplication.getInstance(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Length is measured after trimming, so "  abc  " counts as 3 and is rejected, and
                // 6 to 16 characters pass.
                if (reg_passwd.getText().toString().trim().length() < 6 || reg_passwd.getText().toString().trim().length() > 16) {
                    Toast.makeText(MyApplication.getInstance(), "请输入6-16位密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!reg_passwd.getText().toString().trim().equals(reg_passwd_again.getText().toString().trim())) {
                    Toast.makeText(MyApplication.getInstance(), "两次输入密码不一致，请核对后重新输入", Toast.LENGTH_SHORT).show();
                    // Only the first password field is cleared on mismatch; the confirmation keeps
                    // its text.
                    reg_passwd.setText("");
                    return;
                }
                //注册
                submit();
                break;

            case R.id.reg_get_code:
                // The plain tag is true while a countdown runs, so taps are ignored; it is null
                // before the first request and false after a countdown ends.
                Boolean isStart = (Boolean) view.getTag();
                if (isStart != null && isStart) {
                    return;
                }
                String mobie = reg_phone.getText().toString().trim();
                if (mobie.equals("")) {
                    Toast.makeText(MyApplication.getInstance(), "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                //获取验证码
                new UrlRequestUtil(MyApplication.getInstance(), handler)
                        .setSerletUrlPattern("/mcode/sendSMS/" + mobie)
                        .setMethod(UrlRequestUtil.POST)
                        .setAddHeadFlag(false)
                        .setSUCCESS(GET_CODE)
                        .getData();
                // The button locks and the countdown starts right after the request is issued,
                // without waiting for its reply.
                view.setTag(true);
                view.setTag(R.id.tag_first, TIME_COUNT);
                this.handler.sendEmptyMessage(GET_CODE_COUNT);
                break;
            case R.id.reg_web_show1:
                Bundle bundle = new Bundle();
                // The page URL is the request host plus a fixed path, passed to the web view
                // screen under KKMconfig.URL.
                bundle.putString(KKMconfig.URL, UrlRequestUtil.getHost(MyApplication.getInstance()) + "/web/user_agreement.html");
                changeActivtiy(WebViewActivity.class, bundle);
                break;
            case R.id.reg_web_show2:
                Bundle bundle1 = new Bundle();
                bundle1.putString(KKMconfig.URL, UrlRequestUtil.getHost(MyApplication.getInstance()) + "/web/private_legal.html");
                changeActivtiy(WebViewActivity.class, bundle1);
                break;
            default:
                break;
        }
    }

    //提交数据
    private void submit() {
        // Sends the trimmed fields; the reply arrives as GET_CODE_RESULT, which shows its message
        // and returns to login on flag "0".
        new UrlRequestUtil(MyApplication.getInstance(), handler)
                .setSerletUrlPattern("/rest/user/register")
                .setMethod(UrlRequestUtil.POST)
                .addObj("mobile", reg_phone.getText().toString().trim())
                .addObj("pwd", reg_passwd.getText().toString().trim())
                .addObj("mcode", reg_check_code.getText().toString().trim())
                .addObj("extendCode", reg_code.getText().toString().trim())
                .addObj("userName", reg_uname.getText().toString().trim())
                .setSUCCESS(GET_CODE_RESULT)
                .getData();
    }


}

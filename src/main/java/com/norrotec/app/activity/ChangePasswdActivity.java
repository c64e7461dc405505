/*
 * Resets the password for the phone number passed in the intent extras. onResume creates the
 * handler and enables the submit button only when a non-empty phone is present. onClick checks the
 * length and the confirmation of the new password before submit posts mobile and pwd. A success
 * flag in the RESULT reply opens the login page with the same phone, and any other flag shows the
 * server message.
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
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.UrlRequestUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 修改密码
 */
@ContentView(R.layout.activity_changepasswd)
public class ChangePasswdActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 头部导航返回按钮
     */
    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    /**
     * 头部标题
     */
    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;
    /**
     * 密码
     */
    @ViewInject(R.id.change_passwd)
    private EditText change_passwd;
    /**
     * 确认密码
     */
    @ViewInject(R.id.change_passwd_again)
    private EditText change_passwd_again;
    /**
     * 提交
     */
    @ViewInject(R.id.change_submint)
    private Button change_submint;
    /**
     * 消息回调
     */
    private Handler handler;
    /**
     * 手机号
     */
    private String phone = "";
    /**
     * 修改密码成功
     */
    private static final int RESULT = 771102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @ViewInject fields before onResume sets the title and listeners.
        x.view().inject(this);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onResume() {
        super.onResume();
        top_eddit.setText("修改密码");
        back_img.setOnClickListener(this);
        // The handler is assigned before the early returns below, so it exists even when the
        // submit button is never enabled.
        handler = new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == RESULT) {
                    ResultData<List<String>> b = new ResultData<>((String) msg.obj, new TypeReference<List<String>>() {
                    });
                    // A flag of "0" means the reset succeeded. The phone is passed on under
                    // KKMconfig.id so the login page receives the same number.
                    if (b.getFlag().equals("0")) {
                        // 修改成功后跳转到登录页
                        Bundle bu = new Bundle();
                        bu.putString(KKMconfig.id, phone);
                        ChangePasswdActivity.this.changeActivtiy(LoginActivity.class, bu);
                    } else {
                        Toast.makeText(MyApplication.getInstance(), "" + b.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        Bundle bu = this.getIntent().getExtras();
        // Without extras, or with an empty phone, the method returns before the submit listener is
        // set, so tapping submit does nothing.
        if (bu == null) {
            return;
        }
        phone = bu.getString(KKMconfig.id);
        if (phone == null || "".equals(phone)) {
            return;
        }
        change_submint.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                this.finish();
                break;
            case R.id.change_submint:
                // The limits apply to the trimmed text and are inclusive: "abcde" (5) is rejected,
                // while 6 to 16 characters pass.
                if (change_passwd.getText().toString().trim().length() < 6 || change_passwd.getText().toString().trim().length() > 16) {
                    Toast.makeText(MyApplication.getInstance(), "请输入6-16位密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both fields are compared after trimming. On a mismatch only the first field is
                // cleared and the confirmation is left as typed.
                if (!change_passwd.getText().toString().trim().equals(change_passwd_again.getText().toString().trim())) {
                    Toast.makeText(MyApplication.getInstance(), "两次输入密码不一致，请核对后重新输入", Toast.LENGTH_SHORT).show();
                    change_passwd.setText("");
                    return;
                }
                // submit posts the trimmed password and the phone to the reset endpoint without
                // the header flag that the other requests set, and its reply comes back as RESULT.
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 提交方法
     */
    private void submit() {
        //请求重设密码网络
        new UrlRequestUtil(MyApplication.getInstance(), handler).setSerletUrlPattern("/rest/user/resetPwd")
                .setMethod(UrlRequestUtil.POST)
                .addObj("mobile", phone)
                .addObj("pwd", change_passwd.getText().toString().trim())
                .setSUCCESS(RESULT).getData();
    }
}

/*
 * A screen where the logged-in user sets a new password for the mobile number on their user
 * record. onResume wires the click listeners, reads that number and builds the handler each time
 * the screen comes back. The submit click validates the two entries and posts a reset request that
 * reports back to that handler with the SUBMIT code. On a success flag the handler clears the
 * stored role ids, the User table and the in-memory user, then opens the login screen with the
 * number.
 */
package com.norrotec.app.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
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
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.SharePreConfig;
import com.norrotec.app.utils.UrlRequestUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 设置新密码
 */
@ContentView(R.layout.activity_safe_set_passwd)
public class SafeSetPasswdActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;
    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    @ViewInject(R.id.set_old_passwd_show)
    private Button set_old_passwd_show;

    @ViewInject(R.id.set_passwd_show)
    private Button set_passwd_show;
    @ViewInject(R.id.set_passwd)
    private EditText set_passwd;
    @ViewInject(R.id.set_passwd_show_again_show)
    private Button set_passwd_show_again_show;
    @ViewInject(R.id.set_passwd_show_again)
    private EditText set_passwd_show_again;
    @ViewInject(R.id.check_phone_submit)
    private Button check_phone_submit;

    /**
     * Rebuilt on every onResume; the submit click passes it to the request, so the response goes
     * to the newest instance.
     */
    private Handler handler;
    /**
     * Re-read from the current user bean on each resume; sent as "mobile" and later handed to the
     * login screen.
     */
    private String phone = "";

    /**
     * Message code the request is told to use for its success reply, and the only case the handler
     * acts on.
     */
    private static final int SUBMIT = 12201;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @ViewInject fields; onResume uses them, so this must run first.
        x.view().inject(this);
    }

    @Override
    @SuppressLint("HandlerLeak")
    protected void onResume() {
        super.onResume();
        top_eddit.setText("设置新密码");
        back_img.setOnClickListener(this);
        set_old_passwd_show.setOnClickListener(this);
        set_passwd_show.setOnClickListener(this);
        set_passwd_show_again_show.setOnClickListener(this);
        check_phone_submit.setOnClickListener(this);

        // Needs a non-null user bean whenever the screen resumes.
        phone =  MyApplication.getUsersBean().getMobile();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SUBMIT:
                        // msg.obj carries the raw response string, parsed here with a plain String
                        // as the data type.
                        ResultData<String> resultData24 = new ResultData<String>((String) msg.obj,
                                new TypeReference<String>() {
                                });
                        // Flag "0" counts as success; any other flag shows the server's message
                        // and leaves the user on this screen.
                        if (resultData24.getFlag().equals("0")) {
                            Toast.makeText(MyApplication.getInstance(),"修改成功!",Toast.LENGTH_SHORT).show();
                            // Clearing the local session is best-effort: any exception is only
                            // printed, so the switch to the login screen still happens.
                            try {
                                SharePreConfig.removeConfig(MyApplication.getInstance(), "roleIds");
                                MyApplication.getDb().dropTable(User.class);
                                MyApplication.setUsersBean(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Bundle bun = new Bundle();
                            // The login screen gets the same number that was reset, under the
                            // KKMconfig.id key.
                            bun.putString(KKMconfig.id,phone);
                            changeActivtiy(LoginActivity.class,bun);
                        } else {
                            Toast.makeText(MyApplication.getInstance(),
                                    "" +resultData24.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                        break;

                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img: {
                finish();
                break;
            }
            // Submit runs two checks in order (non-empty, then matching) and only then posts
            // mobile and the trimmed new password to "/rest/user/resetPwd".
            case R.id.check_phone_submit:  //提交
                // Whitespace-only input trims to "" and is rejected like an empty field.
                if("".equals(set_passwd.getText().toString().trim())){
                    Toast.makeText(MyApplication.getInstance(),"新密码不能为空",Toast.LENGTH_SHORT).show();
                    break;
                }
                // Both sides are trimmed before comparing, so "abc " and "abc" match and "abc" is
                // what gets sent.
                if(!set_passwd.getText().toString().trim().equals(set_passwd_show_again.getText().toString().trim())){
                    Toast.makeText(MyApplication.getInstance(),"两次输入密码不一致，请核对后重新输入",Toast.LENGTH_SHORT).show();
                    // Only the confirmation field is cleared; the first entry stays for the retry.
                    set_passwd_show_again.setText("");
                    break;
                }
            /*密码修改请求*/
                new UrlRequestUtil(MyApplication.getInstance(), handler)
                        .setSerletUrlPattern("/rest/user/resetPwd")
                        .setMethod(UrlRequestUtil.POST)
                        .addObj("mobile",phone)
                        .addObj("pwd",set_passwd.getText().toString().trim())
                        .setSUCCESS(SUBMIT).getData();
                break;
            // Flips only this button's own background between the two eye drawables.
            case R.id.set_old_passwd_show: {   //旧密码
                Drawable background1 = v.getBackground();
                // Comparing ConstantState tells which of the two drawables the button shows now,
                // since fresh Drawable objects are never equal to each other.
                Drawable.ConstantState show_register_search = getResources().getDrawable(R.drawable.hide_press).getConstantState(); //打开眼睛
                if (background1.getConstantState().equals(show_register_search)) {
                    v.setBackground(getResources().getDrawable(R.drawable.hide));
                } else {
                    v.setBackground(getResources().getDrawable(R.drawable.hide_press));
                }
                break;
            }
            case R.id.set_passwd_show: {  //新密码
                Drawable background1 = v.getBackground();
                Drawable.ConstantState show_register_search = getResources().getDrawable(R.drawable.hide_press).getConstantState(); //打开眼睛
                // Open-eye icon means the text is visible now, so this branch masks it and shows
                // the closed icon.
                if (background1.getConstantState().equals(show_register_search)) {
                    v.setBackground(getResources().getDrawable(R.drawable.hide));
                    set_passwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    v.setBackground(getResources().getDrawable(R.drawable.hide_press));
                    // Any other background falls here and makes the text visible.
                    set_passwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // Puts the cursor back at the end of the text after the input type changes.
                set_passwd.setSelection(set_passwd.getText().length());
                break;
            }
            // Same toggle as the new-password button, applied to the confirmation field.
            case R.id.set_passwd_show_again_show: {
                Drawable background1 = v.getBackground();
                Drawable.ConstantState show_register_search = getResources().getDrawable(R.drawable.hide_press).getConstantState(); //打开眼睛
                if (background1.getConstantState().equals(show_register_search)) {
                    v.setBackground(getResources().getDrawable(R.drawable.hide));
                    set_passwd_show_again.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    v.setBackground(getResources().getDrawable(R.drawable.hide_press));
                    set_passwd_show_again.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                set_passwd_show_again.setSelection(set_passwd_show_again.getText().length());
                break;
            }
        }
    }

}

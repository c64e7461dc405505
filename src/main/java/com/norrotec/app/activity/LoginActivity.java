/*
 * Login screen. It pre-fills the phone field, checks the network and inputs, posts mobile and
 * password to /rest/user/login, and MyHandler stores the returned user. getData runs from both
 * onCreate and onNewIntent: a CODE extra of "0" closes the page at once, and an already-set global
 * user opens MainActivity. On a "0" flag reply the handler replaces the role ids in shared
 * preferences, rebuilds the User table from the result, sets the global user and starts
 * MainActivity.
 */
package com.norrotec.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.db.User;
import com.norrotec.app.utils.CustomProgress;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.NetUtil;
import com.norrotec.app.utils.SharePreConfig;
import com.norrotec.app.utils.UrlRequestUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 登录
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.edit_username)
    private EditText edit_username;
    @ViewInject(R.id.regText)
    private TextView regText;
    @ViewInject(R.id.edit_passwd)
    private EditText edit_passwd;
    @ViewInject(R.id.login_button)
    private Button login_button;
    @ViewInject(R.id.show_button)
    private Button show_button;
    @ViewInject(R.id.find_passwd)
    private TextView find_passwd;
    private CustomProgress customProgress;

    private MyHandler handler = null;
    private static final int HandleData = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        getData(getIntent());
        // login hands this handler to UrlRequestUtil. getData runs before the handler exists but
        // sends no request, so the order is harmless.
        handler = new MyHandler(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getData(intent);
    }

    /**
     * Takes the intent as a parameter because onNewIntent passes the new intent directly without
     * calling setIntent.
     */
    private void getData(Intent intent) {
        //code为"0"时直接关闭登录页
        Bundle builder = intent.getExtras();
        if (builder != null) {
            String mobile = builder.getString(KKMconfig.id);
            String code = builder.getString(KKMconfig.CODE);
            // finish and return come before any field or listener setup, so a "0" code skips
            // everything below.
            if ("0".equals(code)) {
                finish();
                return;
            }
            if (mobile != null && !"".equals(mobile)) {
                edit_username.setText(mobile);
            } else {
                edit_username.setText("");
            }
        }
        // MainActivity is started without finishing this page, so the login screen stays in the
        // back stack.
        if (MyApplication.getUsersBean() != null) {
            Intent intent1 = new Intent();
            intent1.setClass(MyApplication.getInstance(), MainActivity.class);
            startActivity(intent1);
        }
        // The password field is cleared on every call, including each new intent.
        edit_passwd.setText("");
        login_button.setOnClickListener(this);
        show_button.setOnClickListener(this);
        regText.setOnClickListener(this);
        find_passwd.setOnClickListener(this);
        // This runs after the extras are read, so a stored User row replaces any mobile passed in
        // the intent.
        try {
            List<User> usersBeen = MyApplication.getDb().findAll(User.class);
            if (usersBeen != null && usersBeen.size() > 0) {
                edit_username.setText("" + usersBeen.get(0).getMobile());
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_button:
                // The current background decides the mode. If it matches hide_press, the password
                // is shown, so the code switches back to masked input with the hide icon;
                // otherwise it shows the password and sets hide_press.
                Drawable drawable = v.getBackground();
                Drawable.ConstantState constantState = getResources().getDrawable(R.drawable.hide_press).getConstantState();
                if (drawable.getConstantState().equals(constantState)) {
                    v.setBackground(getResources().getDrawable(R.drawable.hide));
                    edit_passwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    v.setBackground(getResources().getDrawable(R.drawable.hide_press));
                    edit_passwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                //切换后将EditText光标置于末尾
                edit_passwd.setSelection(edit_passwd.getText().length());
                break;
            case R.id.regText://注册
                changeActivtiy(RegisterActivity.class, null);
                break;
            case R.id.login_button://登录
                login();
                break;
            case R.id.find_passwd://找回密码
                changeActivtiy(FindPasswdActivity.class, null);
                break;
        }
    }

    /**
     * Back finishes the page; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 登录
     */
    private void login() {
        // The checks run in order (network, then phone, then password), and the first failure
        // shows a toast and returns. Both fields are trimmed for the check and for the request.
        NetUtil netUtil = new NetUtil();
        if (!netUtil.isNetworkAvailable(MyApplication.getInstance())) {
            Toast.makeText(MyApplication.getInstance(), "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        if (edit_username.getText().toString().trim().equals("")) {
            Toast.makeText(MyApplication.getInstance(), "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        } else if (edit_passwd.getText().toString().trim().equals("")) {
            Toast.makeText(MyApplication.getInstance(), "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        //获取数据
        new UrlRequestUtil(MyApplication.getInstance(), handler)
                .setSerletUrlPattern("/rest/user/login")
                .setMethod(UrlRequestUtil.POST)
                .addObj("mobile", edit_username.getText().toString().trim())
                .addObj("pwd", edit_passwd.getText().toString().trim())
                .setSUCCESS(HandleData)
                .getData();

    }

    public EditText getEdit_passwd() {
        return edit_passwd;
    }

    private static class MyHandler extends Handler {
        /**
         * handleMessage works through mActivity.
         */
        WeakReference weakReference;
        Activity mActivity;

        public MyHandler(LoginActivity activity) {
            weakReference = new WeakReference(activity);
            mActivity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HandleData://登录返回个人信息数据
                    ResultData data = new ResultData((String) msg.obj, new TypeReference<List<User>>() {
                    });
                    // On success the first returned user supplies the role ids and becomes the
                    // global user.
                    if (data.getFlag().equals("0")) {//成功
                        List<User> mPayMethod = (List<User>) data.getData();
                        try {
                            // The old roleIds entry is removed before the new set is saved, so ids
                            // from an earlier login do not remain.
                            SharePreConfig.removeConfig(MyApplication.getInstance(), "roleIds");
                            SharePreConfig.saveSet(MyApplication.getInstance(), "roleIds", mPayMethod.get(0).getRoleIds());
                            // The table is dropped before saving, so only the returned users
                            // remain, and the first of them is the one getData later uses to
                            // pre-fill the phone field.
                            MyApplication.getDb().dropTable(User.class);
                            MyApplication.getDb().saveOrUpdate(mPayMethod);
                            MyApplication.setUsersBean(mPayMethod.get(0));
                            Intent intent1 = new Intent();
                            intent1.setClass(MyApplication.getInstance(), MainActivity.class);
                            mActivity.startActivity(intent1);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(MyApplication.getInstance(), "" + data.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

}

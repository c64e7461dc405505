/*
 * Sets a new password for the signed-in user's mobile number. The submit click checks both entries
 * and posts message 0, which sends the number and the new password to the reset endpoint. Reply
 * 12201 with flag "0" logs the user out and clears the stored role ids, the User table and the
 * cached user bean. handler30 links the request to its reply through msg.what. It is created in
 * initData, which must run before a submit.
 */
package com.norrotec.app.activity.normal;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.db.User;
import com.norrotec.app.utils.AppUtils;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.utils.SharePreConfig;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;

/**
 * 设置密码
 */
public class SafeSetPasswdActivity extends JBaseActivity {

    @BindView(R.id.rxTitle)
    RxTitle rxTitle;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_rightPwd)
    EditText etRightPwd;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.a_safe_set_passwd;
    }

    @Override
    protected void initView() {
        rxTitle.setTitle("设置新密码");
        rxTitle.setLeftFinish(activity);
        mobile = MyApplication.getUsersBean().getMobile();

    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        handler30 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ResultData<String> apiResponse = null;
                switch (msg.what) {
                    case 0:
                        // Reads the password field again when the message is handled, trimmed the
                        // same way as in the click check.
                        new UrlRequestUtil(MyApplication.getInstance(), handler30)
                                .setSerletUrlPattern("/rest/user/resetPwd")
                                .setMethod(UrlRequestUtil.DEFAULT_METHOD)

                                .addObj("mobile", mobile)
                                .addObj("pwd", etPwd.getText().toString().trim())
                                .setSUCCESS(12201)
                                .getData();
                        break;

                    case 12201:
                        apiResponse = new ResultData<>((String) msg.obj, new TypeReference<String>() {
                        });
                        if (apiResponse.getFlag().equals("0")) {
                            RxToast.normal("密码修改成功，请重新登录");
                            // Logout runs before local data is cleared. The three clearing steps
                            // share one try block, so if one throws, the steps after it are
                            // skipped and the error is only printed.
                            AppUtils.exitLogin(context);
                            try {// 清空登录的数据
                                SharePreConfig.removeConfig(MyApplication.getInstance(), "roleIds");
                                MyApplication.getDb().dropTable(User.class);
                                MyApplication.setUsersBean(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            RxToast.normal(apiResponse.getMessage());
                        }

                        break;

                }
            }
        };
    }


    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        if (AppUtils.isReClick(btnCommit)) return;

        String pwd = etPwd.getText().toString().trim();

        // Only a minimum length is checked, after trimming: "abc12" (5 characters) is rejected,
        // while " abc123 " trims to 6 and passes.
        if (pwd.length() < 6) {
            RxToast.normal("密码格式错误，请输入6-12位密码！");
            return;
        }

        // Both entries are compared after trimming, so extra spaces around the confirmation do not
        // cause a mismatch.
        if (!pwd.equals(etRightPwd.getText().toString().trim())) {
            RxToast.normal("两次密码不一致，请核对！");
            return;
        }

        handler30.sendEmptyMessage(0);

    }

    private Handler handler30;
    @Override
    public Handler setHandler() {
        return handler30;
    }
}

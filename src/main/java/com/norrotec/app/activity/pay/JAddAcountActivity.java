/*
 * Collects a name and an account and submits them as a new withdrawal account. A click on the add
 * button posts message 0 to handler39, which checks both fields, sends them with the user id to
 * /rest/account/add, and handles the reply as 10023. On success the screen sets result 1001 and
 * closes. onViewClicked relies on initData having created handler39.
 */
package com.norrotec.app.activity.pay;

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
import com.norrotec.app.utils.AppUtils;
import com.norrotec.app.utils.UrlRequestUtil;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;

import java.util.HashMap;
import java.util.Map;

public class JAddAcountActivity extends JBaseActivity {


    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.btn_add)
    Button btnAdd;
    private Handler handler39;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jadd_acount;
    }

    @Override
    protected void initView() {
        rxTitle.setTitle("新增提现账号");
        rxTitle.setLeftFinish(activity);
        AppUtils.setEtMax(etName, 8);
        AppUtils.setEtMax(etAccount, 20);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        handler39 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Values are trimmed first, so a field holding only spaces counts as empty
                        // and stops the request with a toast.
                        String name = etName.getText().toString().trim();
                        if (name.isEmpty()) {
                            RxToast.normal("名字不能为空");
                            return;
                        }
                        String account = etAccount.getText().toString().trim();
                        if (account.isEmpty()) {
                            RxToast.normal("支付宝账号不能为空");
                            return;
                        }
                        //添加用户账号信息
                        Map<String, Object> apl = new HashMap<>();
                        apl.put("account", account);
                        apl.put("name", name);
                        // Both values come from one clock read: with current = 123456789 ms,
                        // noncestr is "123456789" and timestamp is "123456" (whole seconds).
                        long current = System.currentTimeMillis();
                        apl.put("noncestr", current + "");
                        apl.put("timestamp", String.valueOf(current / 1000));
                        UrlRequestUtil request = new UrlRequestUtil(MyApplication.getInstance(), handler39)
                                .setSerletUrlPattern("/rest/account/add").setMethod(UrlRequestUtil.HTTP_METHOD)
                                .addObj("userId", MyApplication.getUsersBean().getId())
                                .setSUCCESS(10023);
                        // HashMap gives no fixed order, so these parameters follow userId in an
                        // unspecified order.
                        for (Map.Entry<String, Object> entry : apl.entrySet()) {
                            request.addObj(entry.getKey(), entry.getValue());
                        }
                        request.getData();
                        break;
                    case 10023:
                        ResultData response = new ResultData((String) msg.obj, new TypeReference<String>() {
                        });
                        // Flag "0" returns result 1001 without data and closes; any other flag
                        // shows the server message and keeps the form open for another try.
                        if (response.getFlag().equals("0")) {
                            RxToast.normal("添加支付宝账号成功");
                            setResult(1001);
                            finish();
                        } else {
                            RxToast.normal(response.getMessage());
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }


    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        handler39.sendEmptyMessage(0);

    }

    @Override
    public Handler setHandler() {
        return this.handler39;
    }
}

/*
 * Shows the user's income balance and routes the withdrawal and manage actions according to
 * account status. handler42's message 0 requests /rest/income/get. Its reply, message 10023, fills
 * accountStatus and money from the first element of the returned list and displays money. On
 * either click, status "0" goes to JCheckPhoneCodeActivity. Any other status goes to
 * JWithdrawalActivity, which receives the balance, or to JAccountActivity. A screen started with
 * request code 1000 that returns 1001 triggers a fresh fetch.
 */
package com.norrotec.app.activity.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.UrlRequestUtil;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;

import java.util.List;

public class JMyIncomeActivity extends JBaseActivity {
    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_withdrawal)
    TextView tvWithdrawal;
    @BindView(R.id.tv_manager)
    TextView tvManager;

    /**
     * Created in initData and returned by setHandler; onActivityResult posts message 0 to it to
     * fetch again.
     */
    private Handler handler42;
    /**
     * Stays null until a successful reply arrives; both click paths refuse to navigate while it is
     * null.
     */
    private String accountStatus;
    /**
     * Balance string as the server sends it, passed to the withdrawal screen under the key
     * "money".
     */
    private String money;

    @Override
    public Handler setHandler() {
        return handler42;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_income;
    }

    @Override
    protected void initView() {
        rxTitle.setTitle("收入情况");
        rxTitle.setLeftFinish(activity);
        rxTitle.setRightText("");
        rxTitle.setRightTextVisibility(true);
        rxTitle.setElevation(0.f);
    }


    @Override
    @SuppressLint("HandlerLeak")
    protected void initData() {

        handler42 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        new UrlRequestUtil(MyApplication.getInstance(), handler42)
                                .setSerletUrlPattern("/rest/income/get").setMethod(UrlRequestUtil.HTTP_METHOD)
                                .addObj("userId", MyApplication.getUsersBean().getId())
                                .setSUCCESS(10023)
                                .getData();
                        break;
                    case 10023:
                        ResultData response = new ResultData((String) msg.obj, new TypeReference<List<JSONObject>>() {
                        });
                        if (response.getFlag().equals("0")) {
                            // Only the first element of the list is read; accountStatus and money
                            // are taken from it as strings.
                            JSONObject income = ((List<JSONObject>) response.getData()).get(0);
                            accountStatus = income.getString("accountStatus");
                            money = income.getString("money");
                            tvMoney.setText(money);
                        } else {
                            RxToast.normal(response.getMessage());
                        }
                        break;
                }
            }
        };
        handler42.sendEmptyMessage(0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001: a password was set or a withdrawal made, so status and balance are fetched again.
        if (requestCode == 1000 && resultCode == 1001) {
            handler42.sendEmptyMessage(0);
        }
    }

    @OnClick({R.id.tv_withdrawal, R.id.tv_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_withdrawal:
                // Stops clicks made before the first reply arrives, or after a failed reply left
                // the status unset.
                if (accountStatus==null) {
                    RxToast.normal("未获取到数据，请稍后尝试！");
                    return;
                }
                // The comparison is against the literal "0", so any other non-null value, even an
                // empty string, takes the withdrawal path.
                if (accountStatus.equals("0")) {
                    RxActivityTool.skipActivityForResult(activity, JCheckPhoneCodeActivity.class, 1000);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("money", money);
                    RxActivityTool.skipActivityForResult(activity, JWithdrawalActivity.class, bundle, 1000);
                }

                break;
            case R.id.tv_manager:
                if (accountStatus==null) {
                    RxToast.normal("未获取到数据，请稍后尝试！");
                    return;
                }
                if (accountStatus.equals("0")) {
                    RxActivityTool.skipActivityForResult(activity, JCheckPhoneCodeActivity.class, 1000);
                } else {
                    // Unlike the other branches, this one is not started for a result, so coming
                    // back from the account screen does not fetch again.
                    RxActivityTool.skipActivity(activity, JAccountActivity.class);
                }
                break;
        }
    }
}

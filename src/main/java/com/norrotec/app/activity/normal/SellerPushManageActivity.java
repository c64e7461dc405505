/*
 * Shows promotion statistics for the signed-in user: a customer count, a money total and a list of
 * entries. initView reads the stored role ids to decide hasManageRole and builds the adapter with
 * it. initData posts message 0 to its own handler, which requests the statistics for the user's id
 * with that handler as the reply target; the 665500 reply fills the labels and the list.
 * initListeners routes taps on parts of a row to the customer screen with a type extra.
 */
package com.norrotec.app.activity.normal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.adapt.PushCustomerAdapter;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.bean.JPushBean;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.utils.SharePreConfig;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxRecyclerViewDividerTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;

import java.util.List;
import java.util.Set;

/**
 * 文件描述：商户推广管理
 */
public class SellerPushManageActivity extends JBaseActivity {

    private Handler handler;

    /**
     * True when the stored role ids include 3 or 4. It is passed to the adapter once, when the
     * adapter is created in initView.
     */
    private boolean hasManageRole = false;

    @BindView(R.id.rxTitle)
    RxTitle rxTitle;

    @BindView(R.id.pushCount)
    TextView pushCount;

    @BindView(R.id.pushTotal)
    TextView pushTotal;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private PushCustomerAdapter customerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seller_push_manage;
    }

    @Override
    protected void initView() {
        rxTitle.setLeftFinish(activity);
        rxTitle.setTitle("推广管理");

        // A missing set comes back as the null default, leaving hasManageRole false.
        Set<String> roleIds = SharePreConfig.getSet(MyApplication.getInstance(), "roleIds", null);
        if (roleIds != null && (roleIds.contains("3") || roleIds.contains("4")))
            hasManageRole = true;

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RxRecyclerViewDividerTool(0, 0,
                2, 0));
        customerAdapter = new PushCustomerAdapter(context, hasManageRole);
        recyclerView.setAdapter(customerAdapter);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initData() {
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 0:
                        String url = "/rest/user/extendStatic";
                        // The reply comes back to this same handler with what 665500.
                        new UrlRequestUtil(MyApplication.getInstance(), handler)
                                .setSerletUrlPattern(url)
                                .setMethod(UrlRequestUtil.POST)
                                .addObj("userId", MyApplication.getUsersBean().getId())
                                .setSUCCESS(665500).getData();
                        break;

                    case 665500:
                        String response = (String) msg.obj;
                        ResultData<List<JPushBean>> apiResponse = new ResultData<>(response, new TypeReference<List<JPushBean>>() {
                        });
                        if (apiResponse.getFlag().equals("0")) {
                            List<JPushBean> pushBeans = apiResponse.getData();
                            // An empty or missing list shows zero values and returns before the
                            // adapter is touched.
                            if (pushBeans == null || pushBeans.size() == 0) {
                                pushCount.setText("我推广的客户总数：0人");
                                pushTotal.setText("¥0.00");
                                return;
                            }

                            customerAdapter.addAll(pushBeans);

                            // The customer count is read from the first entry only.
                            pushCount.setText("我推广的客户总数：" + pushBeans.get(0).getCustomerCount() + "人");
                            // Sums the first three entries, or fewer when fewer came. Any beyond
                            // the third are not counted, and each value is divided by 100 before
                            // summing.
                            int consumeTotal = 0;
                            for (int i = 0; i < pushBeans.size() && i < 3; i++) {
                                consumeTotal += pushBeans.get(i).getConsumeMoney() / 100;
                            }
                            // The sum is an int, so it prints without decimals, unlike the ¥0.00
                            // shown for an empty list.
                            pushTotal.setText("¥" + consumeTotal);

                        } else {
                            RxToast.normal(apiResponse.getMessage());
                        }
                        break;
                }
            }
        };
        handler.sendEmptyMessage(0);
    }

    @Override
    public Handler setHandler() {
        return handler;
    }

    @Override
    protected void initListeners() {
        // Uses the customerAdapter built in initView, so it must run after initView. Middle,
        // change, strong and unknown taps open the customer screen with TYPE 2, 3, 1 or 0; a
        // custom tap opens it with no bundle. The position argument is not used.
        customerAdapter.setOnPartClickListener(new PushCustomerAdapter.OnPartClickListener() {
            @Override
            public void OnMiddlemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString(ExtraKeys.TYPE, "2");
                RxActivityTool.skipActivity(context, Center_CustomerActivity.class, bundle);
            }

            @Override
            public void OnCustomClick(int position) {
                RxActivityTool.skipActivity(context, Center_CustomerActivity.class);
            }

            @Override
            public void OnChangeNoClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString(ExtraKeys.TYPE, "3");
                RxActivityTool.skipActivity(context, Center_CustomerActivity.class, bundle);
            }

            @Override
            public void OnStrongClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString(ExtraKeys.TYPE, "1");
                RxActivityTool.skipActivity(context, Center_CustomerActivity.class, bundle);
            }

            @Override
            public void OnUnknowClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString(ExtraKeys.TYPE, "0");
                RxActivityTool.skipActivity(context, Center_CustomerActivity.class, bundle);
            }

            @Override
            public void OnBusinessClick(int position) {

            }
        });
    }
}

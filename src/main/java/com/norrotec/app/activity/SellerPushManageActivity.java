/*
 * Promotion management screen. Each onResume posts the current user's id to
 * /rest/user/extendStatic, and the handler receives a list of UserStaticVO statistics. The data is
 * shown only when the reply has exactly three entries: entries 0, 1 and 2 fill the push_level_1, 2
 * and 3 panels through initView, the first entry's customer count fills push_count, and the three
 * commissions fill push_total. initView reads the roleIds set from SharePreConfig to decide what a
 * panel shows and whether its rows open the customer or seller lists.
 */
package com.norrotec.app.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.SharePreConfig;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.wshop.bean.dto.UserStaticVO;

import java.util.List;
import java.util.Set;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_push_manage)
public class SellerPushManageActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.back_img)
    private LinearLayout back_img;

    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;

    @ViewInject(R.id.push_total)
    private TextView push_total;

    @ViewInject(R.id.push_count)
    private TextView push_count;

    @ViewInject(R.id.push_level_1)
    private RelativeLayout push_level_1;

    @ViewInject(R.id.push_level_2)
    private RelativeLayout push_level_2;

    @ViewInject(R.id.push_level_3)
    private RelativeLayout push_level_3;


    private Handler handler;

    /**
     * Message what code that UrlRequestUtil hands back with the statistics reply.
     */
    private static final int GET_DATA = 665500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void onResume() {
        super.onResume();
        top_eddit.setText("推广管理");
        // A new handler is made on every resume, and the request below fetches the figures again
        // each time the screen comes back to the front.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == GET_DATA) {
                    // Parses the reply as a list of UserStaticVO. Flag "0" is treated as success,
                    // and any other flag shows the server message in a toast.
                    ResultData resultData = new ResultData((String) msg.obj, new TypeReference<List<UserStaticVO>>() {});
                    if (resultData.getFlag().equals("0")) {
                        List<UserStaticVO> datas = (List<UserStaticVO>) resultData.getData();
                        // Any count other than three leaves the panels and totals unchanged.
                        if (datas.size() == 3) {
                            initView(push_level_1, datas.get(0), 1);
                            initView(push_level_2, datas.get(1), 2);
                            initView(push_level_3, datas.get(2), 3);

                            push_count.setText("我推广的客户总数：" + datas.get(0).getCustomerCount() + "人");
                            // Each commission is divided by 100 on its own before the three are
                            // added. With integral values each share is therefore cut down first:
                            // 250, 150 and 50 give 2 + 1 + 0 = 3, not 4.
                            push_total.setText("￥" + (datas.get(0).getCommission() / 100 + datas.get(1).getCommission() / 100 + datas.get(2).getCommission() / 100));
                        }
                    } else {
                        Toast.makeText(MyApplication.getInstance(), "" + resultData.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

        };

        back_img.setOnClickListener(this);

        // userId comes from MyApplication.getUsersBean(), so a user bean must exist before this
        // screen resumes.
        new UrlRequestUtil(MyApplication.getInstance(), handler)
                .setSerletUrlPattern("/rest/user/extendStatic")
                .setMethod(UrlRequestUtil.POST)
                .addObj("userId", MyApplication.getUsersBean().getId())
                .setSUCCESS(GET_DATA)
                .getData();

    }

    /**
     * Fills one level panel. key0 to key6 get the merchant, customer, strong, medium, unknown and
     * no-purpose counts and commission/100; level chooses the label, the highlight colours and
     * which rows respond to taps.
     */
    private void initView(RelativeLayout changeLay, UserStaticVO info, int level) {
        TextView level_value = (TextView) changeLay.findViewById(R.id.push_level);
        TextView key0 = (TextView) changeLay.findViewById(R.id.push_key_0);
        TextView key1 = (TextView) changeLay.findViewById(R.id.push_key_1);
        TextView key2 = (TextView) changeLay.findViewById(R.id.push_key_2);
        TextView key3 = (TextView) changeLay.findViewById(R.id.push_key_3);
        TextView key4 = (TextView) changeLay.findViewById(R.id.push_key_4);
        TextView key5 = (TextView) changeLay.findViewById(R.id.push_key_5);
        TextView key6 = (TextView) changeLay.findViewById(R.id.push_key_6);
        TextView value0 = (TextView) changeLay.findViewById(R.id.push_value_0);
        TextView value1 = (TextView) changeLay.findViewById(R.id.push_value_1);
        TextView value2 = (TextView) changeLay.findViewById(R.id.push_value_2);
        TextView value3 = (TextView) changeLay.findViewById(R.id.push_value_3);
        TextView value4 = (TextView) changeLay.findViewById(R.id.push_value_4);
        TextView value5 = (TextView) changeLay.findViewById(R.id.push_value_5);
        TextView value6 = (TextView) changeLay.findViewById(R.id.push_value_6);
        LinearLayout liner_change_custom1 = (LinearLayout) changeLay.findViewById(R.id.liner_change_custom);
        LinearLayout liner_change_custom2 = (LinearLayout) changeLay.findViewById(R.id.liner_change_business);
        LinearLayout liner_change_custom3 = (LinearLayout) changeLay.findViewById(R.id.liner_change_strong);
        LinearLayout liner_change_custom4 = (LinearLayout) changeLay.findViewById(R.id.liner_change_middle);
        LinearLayout liner_change_custom5 = (LinearLayout) changeLay.findViewById(R.id.liner_change_unknow);
        LinearLayout liner_change_custom6 = (LinearLayout) changeLay.findViewById(R.id.liner_change_no);
        key0.setText("" + info.getMerchantCount());
        key1.setText("" + info.getCustomerCount());
        key2.setText("" + info.getStrongCount());
        key3.setText("" + info.getMediumCount());
        key4.setText("" + info.getUnkownCount());
        key5.setText("" + info.getNoPurposeCount());
        key6.setText("" + info.getCommission() / 100);
        // flag becomes true only when roleIds contains "3" or "4"; a missing set leaves it false.
        Set<String> ids = SharePreConfig.getSet(MyApplication.getInstance(), "roleIds", null);
        Boolean flag = false;
        // The label defaults to 一级 and is overwritten for levels 2 and 3.
        level_value.setText("一级");
        if (ids != null && (ids.contains("3") || ids.contains("4"))) {
            flag = true;
        }
        // Without the flag, the merchant-count pair is hidden in every panel.
        if(!flag){
            value0.setVisibility(View.GONE);
            key0.setVisibility(View.GONE);
        }
        // Level 1 highlights its counts in blue_qmf_bg. Without the flag it then blanks every
        // figure and label and shows only 我 in value1; only with the flag do its rows open
        // Center_CustomerActivity.
        if (level == 1) {
            value1.setTextColor(getResources().getColor(R.color.blue_qmf_bg));
            key1.setTextColor(getResources().getColor(R.color.blue_qmf_bg));
            key2.setTextColor(getResources().getColor(R.color.blue_qmf_bg));
            key3.setTextColor(getResources().getColor(R.color.blue_qmf_bg));
            key4.setTextColor(getResources().getColor(R.color.blue_qmf_bg));
            key5.setTextColor(getResources().getColor(R.color.blue_qmf_bg));
            value2.setTextColor(getResources().getColor(R.color.blue_qmf_bg));
            value3.setTextColor(getResources().getColor(R.color.blue_qmf_bg));
            value4.setTextColor(getResources().getColor(R.color.blue_qmf_bg));
            value5.setTextColor(getResources().getColor(R.color.blue_qmf_bg));
            if (!flag) {
                key1.setText("");
                value1.setText("我");
                value1.setTextColor(getResources().getColor(R.color.text_333));
                key2.setText("");
                key3.setText("");
                key4.setText("");
                key5.setText("");
                key6.setText("");
                value2.setText("");
                value3.setText("");
                value4.setText("");
                value5.setText("");
                value6.setText("");
            }
            if (flag) {
                // The customer row opens the list with no bundle. The strong, middle, no and
                // unknown rows pass KKMconfig.id values "1", "2", "3" and "0" in that order.
                liner_change_custom1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeActivtiy(Center_CustomerActivity.class, null);
                    }
                });
                liner_change_custom3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString(KKMconfig.id, "1");
                        changeActivtiy(Center_CustomerActivity.class, bundle);
                    }
                });
                liner_change_custom4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString(KKMconfig.id, "2");
                        changeActivtiy(Center_CustomerActivity.class, bundle);
                    }
                });
                liner_change_custom6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString(KKMconfig.id, "3");
                        changeActivtiy(Center_CustomerActivity.class, bundle);
                    }
                });
                liner_change_custom5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString(KKMconfig.id, "0");
                        changeActivtiy(Center_CustomerActivity.class, bundle);
                    }
                });
            }
        } else if (level == 2) {
            // Level 2 highlights the merchant pair and makes the business row open
            // Center_SellerActivity whatever the flag is; any other level only changes the label
            // to 三级.
            level_value.setText("二级");
            value0.setTextColor(getResources().getColor(R.color.blue_qmf_bg));
            key0.setTextColor(getResources().getColor(R.color.blue_qmf_bg));
            liner_change_custom2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeActivtiy(Center_SellerActivity.class, null);
                }
            });
        } else {
            level_value.setText("三级");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button uses this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }
}

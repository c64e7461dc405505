/*
 * Lets the user withdraw income: it shows the available amount passed in by the caller, lets the
 * user pick a payout account through JAccountActivity, and posts the amount to /rest/withdraw/add.
 * Clicks on the account row, the "all" link and the commit button all arrive at onViewClicked. The
 * account the user picks comes back through onActivityResult into selectedAccount, and commit
 * requires it. The request answers on submitHandler with message 10024, which closes the loading
 * dialog and, on flag "0", returns result 1001 and finishes. The title bar menu opens the
 * withdrawal record list.
 */
package com.norrotec.app.activity.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.ResultData;
import com.norrotec.app.utils.AppUtils;
import com.norrotec.app.utils.UrlRequestUtil;
import com.norrotec.app.widget.TitlePopupMenu;
import com.norrotec.app.wshop.bean.JAccountBean;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxKeyboardTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.model.ActionItem;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.vondear.rxui.view.popupwindows.RxPopupSingleView;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现
 */
public class JWithdrawalActivity extends JBaseActivity {


    @BindView(R.id.rxTitle)
    RxTitle rxTitle;
    @BindView(R.id.tvTip1)
    TextView tvTip1;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_Type)
    TextView tvType;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.rlAccount)
    RelativeLayout rlAccount;
    @BindView(R.id.tvServerMoney)
    TextView tvServerMoney;
    @BindView(R.id.tv_Use)
    TextView tv_Use;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.btnCommit)
    Button btnCommit;


    /**
     * Available amount as given by the caller's "money" extra; it is shown in tv_Use and copied
     * into etMoney by the "all" link.
     */
    private String money;
    /**
     * Title bar popup, built on first use by showActionMenu and reused afterward.
     */
    private TitlePopupMenu actionMenu;
    /**
     * Receives the network reply for a submit; it is created in initData and handed to the base
     * class by setHandler.
     */
    private Handler submitHandler;
    /**
     * Payout account chosen in JAccountActivity; it stays null until onActivityResult fills it,
     * and commit is refused while it is null.
     */
    private JAccountBean selectedAccount;
    private EditText focusedEditText;
    private AlertDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_j_withdrawal;
    }

    @Override
    protected void initView() {
        rxTitle.setTitle("收入提现");
        rxTitle.setLeftFinish(activity);
        rxTitle.setRightIcon(R.drawable.more2);
        rxTitle.setRightIconVisibility(true);
        rxTitle.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActionMenu();
            }
        });

        // The launching Intent must carry extras with a "money" string; it is read once here and
        // not re-read later.
        money = getIntent().getExtras().getString("money");
        AppUtils.setEtMax(etMoney, 10);
        RxTool.setEdTwoDecimal(etMoney);
        tv_Use.setText("可提现金额" + money+"元");
    }


    @Override
    @SuppressLint("HandlerLeak")
    protected void initData() {
       // The what codes match the success code set on the request; 10024 is the code set by the
       // commit branch of onViewClicked.
       submitHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 10023:
                        break;
                    case 10024:
                        // Closes the progress shown by showProgress before the request was sent,
                        // whether or not the server accepted it.
                        dissmissLoadingDialog();
                        ResultData<String> jAccountBeanApiResponse = new ResultData<String>((String) msg.obj,
                                new TypeReference<String>() {
                                });
                        // A flag of "0" counts as success; any other flag shows the server's
                        // message and leaves the screen open so the user can try again.
                        if (jAccountBeanApiResponse.getFlag().equals("0")) {
                            RxKeyboardTool.toggleSoftInput(activity, focusedEditText);
                            RxToast.normal("提现申请成功");
                            if (dialog != null) {
                                dialog.cancel();
                            }
                            // Result code 1001 tells the caller the withdrawal was filed before
                            // this screen closes.
                            setResult(1001);
                            finish();
                        } else {
                            RxToast.normal(jAccountBeanApiResponse.getMessage());
                        }
                        break;
                }
            }
        };
    }

    @Override
    public Handler setHandler() {
        // Returns null if the base class asks before initData has run.
        return submitHandler;
    }

    @OnClick({R.id.rlAccount, R.id.tvAll, R.id.btnCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the account list in selection mode (isSel) with request code 1000, the code
            // onActivityResult checks for.
            case R.id.rlAccount:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSel", true);
                RxActivityTool.skipActivityForResult(activity, JAccountActivity.class, bundle, 1000);
                break;
            case R.id.tvAll:
                etMoney.setText(money);
                // Moves the cursor to the end of the filled-in amount.
                etMoney.setSelection(money.length());
                break;
            case R.id.btnCommit:
                if (selectedAccount == null) {
                    RxToast.normal("请选择提现账号!");
                    return;
                }
                String s = etMoney.getText().toString().trim();
                // Only the exact strings "" and "0" are refused here; other input is sent as
                // typed.
                if (s.isEmpty() || s.equals("0")) {
                    RxToast.normal("请检查金额");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("accountId", selectedAccount.getId());
                // The amount is sent as a string: a whole number gets "00" appended, so "12"
                // becomes "1200", while input with a decimal point is parsed and formatted by
                // AppUtils.getDoubleString instead.
                map.put("amount", s.contains(".")?AppUtils.getDoubleString(Double.parseDouble(s)) : s + "00");
                // Both values come from one clock reading: for time = 5123 ms, noncestr is "5123"
                // and timestamp is "5" seconds.
                long time = System.currentTimeMillis();
                map.put("noncestr", time + "");
                map.put("timestamp", (time / 1000) + "");
                UrlRequestUtil request = new UrlRequestUtil(MyApplication.getInstance(), submitHandler)
                        .setSerletUrlPattern("/rest/withdraw/add").setMethod(UrlRequestUtil.HTTP_METHOD)
                        .addObj("userId", MyApplication.getUsersBean().getId())
                        .setSUCCESS(10024);
                // HashMap has no fixed iteration order, so these parameters are added after userId
                // in no set order.
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    request.addObj(entry.getKey(), entry.getValue());
                }
                // The progress dialog stays up until the 10024 reply reaches submitHandler.
                showProgress("提交中...", false);
                request.getData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 1000 with result code 1001 updates the account; other results
        // leave selectedAccount as it was.
        if (requestCode == 1000 && resultCode == 1001) {
            selectedAccount = (JAccountBean) data.getExtras().getSerializable("account");
            String name = selectedAccount.getName();
            tvServerMoney.setVisibility(View.VISIBLE);
            // The account rate is passed through AppUtils.changeFate before being shown as a
            // percentage fee.
            tvServerMoney.setText("（收取" + AppUtils.changeFate(selectedAccount.getRate()) +"%服务费）");
            // Type "WX" shows the WeChat icon and nickname label; every other type falls to the
            // Alipay branch with a real-name label.
            if (selectedAccount.getType().equals("WX")) {
                ivType.setBackgroundResource(R.drawable.wechat_64px);
                tvType.setText("微信");
                tvName.setText("微信昵称:" + name);
            } else {
                ivType.setBackgroundResource(R.drawable.alipay_64px);
                tvType.setText("支付宝");
                tvName.setText("真实姓名:" + name);
            }
        }
    }

    /**
     * Builds the two-item menu only once, then shows it anchored to the title bar each time.
     */
    private void showActionMenu() {
        if (actionMenu == null) {
            // 实例化标题栏弹窗
            actionMenu = new TitlePopupMenu(context);
            actionMenu.addAction(new ActionItem("提现记录"));
            actionMenu.addAction(new ActionItem("提现说明"));
            actionMenu.setColorItemText(getResources().getColor(R.color.title_menu_content));
            actionMenu.setItemOnClickListener(new RxPopupSingleView.OnItemOnClickListener() {

                @Override
                public void onItemClick(ActionItem item, int position) {
                    // Position 0 opens the withdrawal record list; position 1 only shows a toast.
                    if (position == 0) {
                        RxActivityTool.skipActivity(context, JWithdrawalListActivity.class);
                    } else {
                        RxToast.normal("提现说明");
                    }
                }
            });
        }
        actionMenu.show(rxTitle, 0);
    }
}

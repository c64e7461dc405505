/*
 * Settings screen with two rows: one opens SettingDeatilActivity and the other asks for logout
 * confirmation. The confirmation dialog is created on first use and reused afterwards.
 * SettingActivity_ViewBinding finds the rows and routes their clicks to onViewClicked. The base
 * class drives setup through getLayoutId and initView.
 */
package com.norrotec.app.activity.normal;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.utils.AppUtils;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxui.view.RxTitle;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

/**
 * 设置页面
 */
public class SettingActivity extends JBaseActivity {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_exit)
    LinearLayout llExit;

    /**
     * Created lazily by showLogoutDialog and kept for the life of the activity, so repeated exit
     * taps show the same instance instead of stacking new dialogs.
     */
    private RxDialogSureCancel logoutDialog;
    /**
     * 退出登录
     */
    private void showLogoutDialog() {
        if (logoutDialog==null){
            logoutDialog = new RxDialogSureCancel(activity);
            logoutDialog.setTitle("提示");
            logoutDialog.setContent("确认退出登录?");
            logoutDialog.getLogoView().setVisibility(View.GONE);
            logoutDialog.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed before AppUtils.exitLogin runs with this activity.
                    logoutDialog.dismiss();
                    AppUtils.exitLogin(activity);
                }
            });
            logoutDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logoutDialog.dismiss();
                }
            });
        }
        logoutDialog.show();
    }

    @Override
    public Handler setHandler() {
        // Returns null because this screen posts no messages of its own.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        rxTitle.setTitle("设置");
        rxTitle.setLeftFinish(activity);
    }


    @OnClick({R.id.ll_about, R.id.ll_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_about:
                // When AppUtils.isReClick reports a repeat click on this row, the click is dropped
                // before any navigation starts.
                if (AppUtils.isReClick(llAbout)){
                    return;
                }
                RxActivityTool.skipActivity(context,SettingDeatilActivity.class);
                break;
            case R.id.ll_exit:
                // This row has no repeat-click check: the dialog is reused, so extra taps only
                // call show on the same instance.
                showLogoutDialog();
                break;
        }
    }

}

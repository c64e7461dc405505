/*
 * About screen that shows the installed version and offers four rows: update check, two web
 * documents and AboutUsActivity. Each row's click first passes an AppUtils.isReClick check for
 * that row. The two web rows build an address from UrlRequestUtil.getHost plus a fixed path and
 * pass it under ExtraKeys.KEY_URL. WebViewActivity then loads that address as a page.
 */
package com.norrotec.app.activity.normal;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.norrotec.app.utils.AppUtils;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.utils.UrlRequestUtil;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxui.view.RxTitle;

public class SettingDeatilActivity extends JBaseActivity {

    @BindView(R.id.rx_title)
    RxTitle rxTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.tv_argement2)
    TextView tvArgement2;
    @BindView(R.id.tv_argement1)
    TextView tvArgement1;
    @BindView(R.id.tv_about)
    TextView tvAbout;

    @Override
    public Handler setHandler() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_detail;
    }

    @Override
    protected void initView() {
        rxTitle.setTitle("关于示例应用");
        rxTitle.setLeftFinish(activity);
        // Prefixes "V" to the installed version name; for example, version name 2.1.0 shows as
        // V2.1.0.
        tvVersion.setText("V" + RxDeviceTool.getAppVersionName(context));
    }



    @OnClick({R.id.tv_update, R.id.tv_argement1, R.id.tv_argement2, R.id.tv_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_update:
                if (AppUtils.isReClick(tvUpdate)){
                    return;
                }
                // The update check runs through AppUtils.updateApp, with true passed as its second
                // argument.
                AppUtils.updateApp(activity,true);
                break;
            case R.id.tv_argement1:
                if (AppUtils.isReClick(tvArgement1)){
                    return;
                }
                Bundle bundle1 = new Bundle();
                // With host h, the address is h/web/user_agreement.html. Because it is non-empty,
                // WebViewActivity loads it with loadUrl instead of treating it as inline HTML.
                bundle1.putString(ExtraKeys.KEY_URL,UrlRequestUtil.getHost(context) + "/web/user_agreement.html");
                RxActivityTool.skipActivity(context,WebViewActivity.class,bundle1);
                break;
            case R.id.tv_argement2:
                if (AppUtils.isReClick(tvArgement2)){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString(ExtraKeys.KEY_URL,UrlRequestUtil.getHost(context) + "/web/private_legal.html");
                RxActivityTool.skipActivity(context,WebViewActivity.class,bundle);
                break;
            case R.id.tv_about:
                if (AppUtils.isReClick(tvAbout)){
                    return;
                }
                // This row opens AboutUsActivity with no extras.
                RxActivityTool.skipActivity(context,AboutUsActivity.class);
                break;
        }
    }


}

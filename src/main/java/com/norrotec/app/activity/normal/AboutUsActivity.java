/*
 * About screen built on JBaseActivity. It supplies the layout and, in initView, sets the title bar
 * and a version line made from the app name and the installed version name.
 */
package com.norrotec.app.activity.normal;

import android.os.Handler;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.activity.JBaseActivity;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxui.view.RxTitle;

/**
 * 关于我们: app name, version and what the app offers.
 */
public class AboutUsActivity extends JBaseActivity {

    @Override
    public Handler setHandler() {
        // Returning null tells the base there is no handler whose pending messages must be
        // dropped.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        RxTitle rxTitle = findViewById(R.id.rx_title);
        rxTitle.setTitle("关于我们");
        rxTitle.setLeftFinish(activity);
        TextView tvVersion = findViewById(R.id.tv_version);
        // The text is the app name, a space, "V" and the version name, e.g. the name followed by "
        // V2.1".
        tvVersion.setText(getString(R.string.app_name) + " V" + RxDeviceTool.getAppVersionName(context));
    }
}

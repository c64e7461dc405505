/*
 * Account and security menu: it sets the title, then routes taps on its three views to closing the
 * screen, the phone check screen or the email binding screen.
 */
package com.norrotec.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrotec.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 账户与安全界面
 */
@ContentView(R.layout.activity_safe)
public class SafeActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.safe_about)
    private RelativeLayout safe_about;
    @ViewInject(R.id.safe_email)
    private RelativeLayout safe_email;
    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;
    @ViewInject(R.id.back_img)
    private LinearLayout back_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        top_eddit.setText("账户与安全");
        safe_about.setOnClickListener(this);
        back_img.setOnClickListener(this);
        safe_email.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.safe_about:
                changeActivtiy(SafeCheckPhoneActivity.class, null);
                break;
            case R.id.safe_email:
                changeActivtiy(EmailBindActivity.class, null);
                break;

        }
    }


}

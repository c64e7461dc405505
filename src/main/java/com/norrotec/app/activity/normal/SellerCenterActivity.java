/*
 * Menu screen with a back button and a set of rows, some of which open the push-management,
 * customer and merchant screens. Views are injected in onCreate, and the title and click listeners
 * are applied in onResume. All clicks go to onClick, which dispatches on the view id.
 */
package com.norrotec.app.activity.normal;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import com.norrotec.app.R;

@ContentView(R.layout.activity_seller_center)
// 商户中心
public class SellerCenterActivity extends BaseActivity implements View.OnClickListener {

    private Handler handler;

    @ViewInject(R.id.title)
    private TextView titleView;

    @ViewInject(R.id.return_fragment)
    private LinearLayout backLayout;

    @ViewInject(R.id.seller_pushManage)
    private RelativeLayout pushManageLayout;

    /*客户管理*/
    @ViewInject(R.id.seller_customer)
    private RelativeLayout customerLayout;

    // 商户管理
    @ViewInject(R.id.seller_manage)
    private RelativeLayout sellerLayout;

    @ViewInject(R.id.seller_cash)
    private RelativeLayout moneyLayout;

    @ViewInject(R.id.seller_setting)
    private RelativeLayout settingsLayout;

    @ViewInject(R.id.seller_safe)
    private RelativeLayout accountLayout;

    /**
     * Back closes the screen; each of the three handled rows opens its screen with no extras.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_fragment:
                finish();
                break;
            case R.id.seller_pushManage:
                openActivity(SellerPushManageActivity.class, null);
                break;
            case R.id.seller_customer://客户管理
                openActivity(Center_CustomerActivity.class, null);
                break;
            case R.id.seller_manage://商户管理
                openActivity(Center_SellerActivity.class, null);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    /**
     * Runs on every resume, so the title and the same listener are set again each time; the
     * injection in onCreate must already have happened.
     */
    @Override
    protected void onResume() {
        super.onResume();
        titleView.setText("商户中心");
        backLayout.setOnClickListener(this);
        pushManageLayout.setOnClickListener(this);
        customerLayout.setOnClickListener(this);
        sellerLayout.setOnClickListener(this);
        moneyLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
    }

    @Override
    public Handler setHandler() {
        return handler;
    }
}

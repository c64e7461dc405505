/*
 * Merchant centre menu screen. After injection, onResume sets the title and registers this
 * activity as the click listener on the back button and on six menu rows. onClick sends the back
 * button to finish and three of the rows to SellerPushManageActivity, Center_CustomerActivity and
 * Center_SellerActivity through changeActivtiy.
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

@ContentView(R.layout.activity_seller_center)
public class SellerCenterActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.back_img)
    private LinearLayout back_img;

    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;

    @ViewInject(R.id.seller_custom)
    private RelativeLayout seller_custom;

    @ViewInject(R.id.seller_list)
    private RelativeLayout seller_list;

    @ViewInject(R.id.seller_push_manage)
    private RelativeLayout seller_push_manage;

    @ViewInject(R.id.seller_app)
    private RelativeLayout seller_app;

    @ViewInject(R.id.seller_my_shop)
    private RelativeLayout seller_my_shop;

    @ViewInject(R.id.seller_my_customer)
    private RelativeLayout seller_my_customer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills the @ViewInject fields that onResume relies on.
        x.view().inject(this);
    }

    /**
     * The title and listeners are set on every resume instead of once; setting the same listener
     * again simply replaces it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        top_eddit.setText("商户中心");
        back_img.setOnClickListener(this);
        seller_push_manage.setOnClickListener(this);
        seller_custom.setOnClickListener(this);
        seller_list.setOnClickListener(this);
        seller_app.setOnClickListener(this);
        seller_my_shop.setOnClickListener(this);
        seller_my_customer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view's id; each navigation passes null as the bundle argument to
        // changeActivtiy.
        switch (v.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.seller_push_manage:
                changeActivtiy(SellerPushManageActivity.class, null);
                break;
            case R.id.seller_custom:
                changeActivtiy(Center_CustomerActivity.class, null);
                break;
            case R.id.seller_list:
                changeActivtiy(Center_SellerActivity.class, null);
                break;
        }
    }
}

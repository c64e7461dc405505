/*
 * Merchant center menu. After the views are injected in onCreate, onResume sets the title and
 * makes this activity the click listener for the back button and the menu rows. onClick maps each
 * clicked id to a screen through changeActivtiy, passing no extras.
 */
package com.norrotec.app.activity.merchant_center;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.activity.BaseActivity;
import com.norrotec.app.activity.SafeCheckPhoneActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_merchant_center)
public class MerchantCenterMainActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;
    @ViewInject(R.id.user_center_1)
    private RelativeLayout user_center_1;
    @ViewInject(R.id.user_center_2)
    private RelativeLayout user_center_2;
    @ViewInject(R.id.user_center_3)
    private RelativeLayout user_center_3;
    @ViewInject(R.id.user_center_4)
    private RelativeLayout user_center_4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        top_eddit.setText("商户中心");

        // Listeners are set on every resume; setting them again replaces the same listener, so
        // repeated resumes add nothing.
        back_img.setOnClickListener(this);
        user_center_1.setOnClickListener(this);
        user_center_2.setOnClickListener(this);
        user_center_3.setOnClickListener(this);
        user_center_4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back only closes this screen.
            case R.id.back_img:
                finish();
                break;
            // Each menu row opens its own screen: row 1 the add-store form, row 2 the store list
            // and row 3 the device list.
            case R.id.user_center_1:
                //添加门店
                changeActivtiy(Add_MachineActivity.class,null);
                break;
            case R.id.user_center_2:
                //我的门店
                changeActivtiy(MyShopListActivity.class,null);
                break;
            case R.id.user_center_3:
                //我的设备
                changeActivtiy(Merchant_MyMachineActivity.class,null);
                break;
            case R.id.safe_about:
                changeActivtiy(SafeCheckPhoneActivity.class, null);
                break;
            default:
                break;
        }
    }

}

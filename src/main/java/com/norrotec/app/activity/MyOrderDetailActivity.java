/*
 * Shows one order's header fields and its line items, taken from an Order passed serialized in the
 * launching intent under KKMconfig.id. The views are filled in onResume, so they are refreshed
 * each time the screen returns.
 */
package com.norrotec.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.adapt.OrderDetailListAdapter;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.wshop.bean.Order;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单详情
 */
@ContentView(R.layout.activity_my_order_detail)
public class MyOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.back_img)
    private LinearLayout back_img;
    @ViewInject(R.id.top_eddit)
    private TextView top_eddit;
    @ViewInject(R.id.order_list)
    private ListView order_list;
    @ViewInject(R.id.order_detail_name)
    private TextView order_detail_name;
    @ViewInject(R.id.order_detail_code)
    private TextView order_detail_code;
    @ViewInject(R.id.order_detail_time)
    private TextView order_detail_time;
    @ViewInject(R.id.order_detail_total)
    private TextView order_detail_total;

    private Order order;
    private OrderDetailListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        top_eddit.setText("订单详情");
        back_img.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves order null; the adapter is then not set and the text views
            // keep their layout content.
            order = (Order) intent.getSerializableExtra(KKMconfig.id);
            if (order != null) {
                // The line items come straight from the order's detail list and are shown in the
                // ListView.
                adapter = new OrderDetailListAdapter(this, order.getOrderDetailList());
                order_list.setAdapter(adapter);
                order_detail_name.setText("商家名称：" + order.getMerchantName());
                order_detail_time.setText("下单时间：" + StringUtil.formatTime2(order.getCreateDate()));
                order_detail_code.setText("订单编号：" + order.getOrderCode());
                // totalMoney is divided by 100 as cents, so 2500 is shown as 25.0.
                order_detail_total.setText("" + Double.valueOf(order.getTotalMoney()) / 100);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }
}

/*
 * Renders one Order in an item_my_order_add_item row. setData looks up its views on every bind and
 * shows the order code, the formatted creation date and the total money divided by 100. It first
 * hides the result strip and all three action buttons, then reveals the strip and one button for
 * status 0, 2 or 3. Tapping the middle area opens MyOrderDetailActivity with the order. In status
 * 0 the pay button posts message 440003 to the Handler of the adapter set through
 * setMyOrderAdapter, so that adapter must be set before a pay tap.
 */
package com.norrotec.app.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.R;
import com.norrotec.app.activity.MyOrderDetailActivity;
import com.norrotec.app.adapt.MyOrderAdapter;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.wshop.bean.Order;

public class MyOrderHolder  extends BaseViewHolder<Order> {

    ///设置条目点击事件
    public interface ItemOnClick {
        public void onClick(Context context, Order order);
    }

    private TextView order_item_code;   //订单编号

    private TextView order_item_time;   //订单时间

    private TextView order_item_money;  //价格

    private TextView order_item_comment;   //待评价

    private TextView order_item_pay;    //立即支付

    private TextView order_item_receive;//确认收货

    private LinearLayout order_result_line; //模块结果div

    private LinearLayout line_detail;   //中间内容区域

    private Context context;
    private ItemOnClick mOnClick = null;
    private MyOrderAdapter myOrderAdapter;

    /**
     * Read by the pay button's listener at click time, so it returns whatever adapter was last
     * set, or null if none was.
     */
    public MyOrderAdapter getMyOrderAdapter() {
        return myOrderAdapter;
    }




    /**
     * Only inflates the layout; unlike the other holders, the views are found in setData instead.
     */
    public MyOrderHolder(ViewGroup parent) {
        //绑定layout 布局文件
        super(parent, R.layout.item_my_order_add_item);




    }

    @Override
    public void setData(final Order order) {
        super.setData(order);
        // These lookups repeat on every bind; the fields hold the result only until the next bind.
        order_item_code = (TextView) itemView.findViewById(R.id.order_item_code);

        order_item_time = (TextView) itemView.findViewById(R.id.order_item_time);

        order_item_money = (TextView) itemView.findViewById(R.id.order_item_money);

        order_item_comment = (TextView) itemView.findViewById(R.id.order_item_comment);   //待评价

        order_item_pay = (TextView) itemView.findViewById(R.id.order_item_pay);    //立即支付

        order_item_receive = (TextView) itemView.findViewById(R.id.order_item_receive);//确认收货

        order_result_line = (LinearLayout) itemView.findViewById(R.id.order_result_line); //模块结果div

        line_detail = (LinearLayout) itemView.findViewById(R.id.line_detail);   //中间内容区域


        order_item_code.setText("订单编号:  " + order.getOrderCode());

        order_item_time.setText("订单日期:  " + StringUtil.formatTime2(order.getCreateDate()));

        // longValue drops any fraction before the floating division, so 12345 shows as "123.45"
        // and 1200 as "12.0".
        Double money = (Double.valueOf(order.getTotalMoney().longValue()) / 100);

        order_item_money.setText("￥" + money);


        // The row is recycled, so everything is hidden first; without this an order whose status
        // is not 0, 2 or 3 would keep the buttons of an earlier bind.
        order_result_line.setVisibility(View.GONE);

        order_item_comment.setVisibility(View.GONE);   //待评价

        order_item_pay.setVisibility(View.GONE);    //立即支付

        order_item_receive.setVisibility(View.GONE);//确认收货


        // Tagged on every bind, even while the button is hidden, so a status-0 tap reads the
        // current order.
        order_item_pay.setTag(order);

        line_detail.setTag(order);

        // The whole middle area is the tap target for the detail screen; the order goes in as a
        // Serializable extra under KKMconfig.id.
        line_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Order order = (Order) view.getTag();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable(KKMconfig.id, order);
                intent.putExtras(bundle);
                intent.setClass(view.getContext(), MyOrderDetailActivity.class);
                view.getContext().startActivity(intent);
            }
        });

        // Only statuses 0, 2 and 3 reveal anything; any other value leaves the strip and every
        // button gone.
        switch (order.getOrderStatus())//订单状态 （0:待付款，2:待收货，3:待评价）
        {
            case 0:
                order_result_line.setVisibility(View.VISIBLE);
                //立即付款
                order_item_pay.setVisibility(View.VISIBLE);

                // The listener is only attached in this branch; in other statuses the pay button
                // stays GONE and cannot be tapped.
                order_item_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Order order = (Order) view.getTag();

                        //通知适配器的 Handler 进行支付
                        getMyOrderAdapter().getHandler().obtainMessage(440003, order).sendToTarget();


                    }
                });
                break;
            case 2:

                order_result_line.setVisibility(View.VISIBLE);
                //确认收货
                order_item_receive.setVisibility(View.VISIBLE);

                break;

            case 3:


                order_result_line.setVisibility(View.VISIBLE);
                //待评价
                order_item_comment.setVisibility(View.VISIBLE);

                break;
        }


    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setmOnClick(ItemOnClick mOnClick) {
        this.mOnClick = mOnClick;
    }

    public void setMyOrderAdapter(MyOrderAdapter myOrderAdapter) {
        this.myOrderAdapter = myOrderAdapter;
    }

}

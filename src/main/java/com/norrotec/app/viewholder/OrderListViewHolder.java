/*
 * Reuses ProfitViewHolder unchanged. The constructor passes the parent up, which inflates
 * profit_item and caches its views, and setData forwards each ProfitDTO, so these rows render
 * exactly like profit rows. The class also stores an OrderListActivity.OrderListAdapter reference,
 * a context and a click callback through its setters.
 */
package com.norrotec.app.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrotec.app.activity.OrderListActivity;
import com.norrotec.app.wshop.bean.ProfitDetail;
import com.norrotec.app.wshop.bean.dto.ProfitDTO;

/**
 * Row holder for OrderListActivity.OrderListAdapter: the profit_item row of ProfitViewHolder, whose
 * binding fills the same views this holder declares.
 */
public class OrderListViewHolder extends ProfitViewHolder {


    ///设置条目点击事件
    public interface ItemOnClick {
        public void onClick(Context context , int id, ProfitDetail profitDetail);
    }

    private TextView profit_itme_phone;
    private TextView profit_itme_money;
    private TextView profit_itme_time;
    private TextView profit_itme_des;
    private Context mContext;
    private ItemOnClick mOnClick = null;

    private OrderListActivity.OrderListAdapter orderListAdapter;

    public void setOrderListAdapter(OrderListActivity.OrderListAdapter orderListAdapter) {
        this.orderListAdapter = orderListAdapter;
    }

    public OrderListViewHolder(ViewGroup parent) {
        super(parent);
    }

    public void setmOnClick(ItemOnClick itemOnClick) {
        mOnClick = itemOnClick;
    }

    public void setmContext(Context c) {
        mContext = c;
    }

    /**
     * Purely delegates; any change to how an order-list row looks has to be made here instead of
     * relying on the parent.
     */
    @Override
    public void setData(ProfitDTO profitDetail) {
        super.setData(profitDetail);
    }

}

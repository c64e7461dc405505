/*
 * Binds Order items into item_order rows and routes taps on four parts of a row to one
 * OnOrderClickListener. An order either carries one sub-order per shop or stands alone. Its goods
 * lines are gathered across all of them, while the shop name comes from the first. The status code
 * indexes STATUS and decides which action buttons show. The total is in cents, so 12345 shows as
 * 123.45.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.R;
import com.norrotec.app.wshop.bean.Order;
import com.norrotec.app.wshop.bean.OrderDetail;

import java.util.Collections;
import java.util.List;

/**
 * My orders: shop, status, goods, total and the status's actions. The action number is the status
 * it acts on (0 pays a pending order, 2 confirms receipt), 3 cancels a pending order.
 */
public class OrderAdapter extends RecyclerArrayAdapter<Order> {
    /**
     * Indexed by orderStatus 0 to 3; any other value, or a null status, leaves the status text
     * empty.
     */
    private static final String[] STATUS = {"待付款", "待发货", "待收货", "已完成"};
    /**
     * Looked up at click time, so it can be set after rows are bound; while it is null, taps do
     * nothing.
     */
    private OnOrderClickListener listener;

    public interface OnOrderClickListener {
        void OnDoClick(int position, int action);

        void OnShopClick(int position);

        void OnGoodsClick(int position);
    }

    public OrderAdapter(Context context) {
        super(context);
    }

    public void setOnPartClickListener(OnOrderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<Order>(parent, R.layout.item_order) {
            @Override
            public void setData(Order data) {
                // The goods of every shop's part of the order, or of the order itself when it has no parts.
                List<Order> parts = data.getMerchantOrderVos() == null || data.getMerchantOrderVos().isEmpty()
                        ? Collections.singletonList(data) : data.getMerchantOrderVos();
                // A missing status becomes -1 so it matches no branch below, which leaves no
                // status text and no action buttons.
                final int status = data.getOrderStatus() == null ? -1 : data.getOrderStatus();
                StringBuilder goods = new StringBuilder();
                for (Order vo : parts) {
                    if (vo.getOrderDetailList() == null) continue;
                    for (OrderDetail detail : vo.getOrderDetailList()) {
                        // Lines join with newlines; for example, details Cup with count 2 and Pen
                        // with count 1 give "Cup x2" and "Pen x1" on two lines.
                        goods.append(goods.length() == 0 ? "" : "\n").append(detail.getProTitle()).append(" x").append(detail.getCount());
                    }
                }
                ((TextView) itemView.findViewById(R.id.tv_shop)).setText("" + parts.get(0).getMerchantName());
                ((TextView) itemView.findViewById(R.id.tv_status)).setText(status >= 0 && status < STATUS.length ? STATUS[status] : "");
                ((TextView) itemView.findViewById(R.id.tv_goods)).setText(goods);
                ((TextView) itemView.findViewById(R.id.tv_total)).setText("订单编号: " + data.getOrderCode() + "    合计: ￥" + data.getTotalPrice() / 100.0);
                TextView doText = itemView.findViewById(R.id.tv_do);
                doText.setVisibility(status == 0 || status == 2 ? View.VISIBLE : View.GONE);
                // The text is set even when the button is hidden. Only statuses 0 and 2 show it,
                // as pay or confirm.
                doText.setText(status == 0 ? "立即付款" : "确认收货");
                itemView.findViewById(R.id.tv_cancel).setVisibility(status == 0 ? View.VISIBLE : View.GONE);
                // A fresh listener per bind captures this row's status. getDataPosition is read at
                // click time, so the position stays current even if items have moved since
                // binding.
                View.OnClickListener click = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener == null) return;
                        if (v.getId() == R.id.tv_shop) listener.OnShopClick(getDataPosition());
                        else if (v.getId() == R.id.ll_goods) listener.OnGoodsClick(getDataPosition());
                        else listener.OnDoClick(getDataPosition(), v.getId() == R.id.tv_cancel ? 3 : status);
                    }
                };
                // All four views share one listener, which tells them apart by view id: tv_cancel
                // reports action 3, and tv_do reports the status itself.
                for (int id : new int[]{R.id.tv_shop, R.id.ll_goods, R.id.tv_do, R.id.tv_cancel}) {
                    itemView.findViewById(id).setOnClickListener(click);
                }
            }
        };
    }
}

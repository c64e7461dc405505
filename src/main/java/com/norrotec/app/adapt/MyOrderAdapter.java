/*
 * Builds MyOrderHolder rows for the order list and lets them reach the page through this adapter.
 * Each holder gets the context and the adapter itself, from which it can read the Handler set with
 * setHandler.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.viewholder.MyOrderHolder;
import com.norrotec.app.wshop.bean.Order;

import java.util.ArrayList;

//我的订单Adapter：行内的立即付款通过handler通知页面
public class MyOrderAdapter extends EasyRecyclerArrayAdapter {
    private Context mContext;
    /**
     * Null until setHandler is called, and getHandler returns it as it stands.
     */
    private Handler handler;
    private ArrayList<Order> listData;

    public MyOrderAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        MyOrderHolder holder = new MyOrderHolder(parent);
        holder.setContext(mContext);
        holder.setMyOrderAdapter(this);
        return holder;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setListData(ArrayList<Order> listData) {
        this.listData = listData;
    }
}

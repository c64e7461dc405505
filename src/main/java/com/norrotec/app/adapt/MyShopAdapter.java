/*
 * Recycler adapter for the shop list that gives every new MyShopViewHolder the stored context and
 * a reference back to this adapter.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.viewholder.MyShopViewHolder;

//我的店铺Adapter
public class MyShopAdapter extends EasyRecyclerArrayAdapter {
    private Context mContext;
    public MyShopAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent,int viewType) {
        MyShopViewHolder viewHolder = new MyShopViewHolder(parent);
        viewHolder.setmContext(mContext);
        viewHolder.setMyShopAdapter(this);
        return viewHolder;
    }
}

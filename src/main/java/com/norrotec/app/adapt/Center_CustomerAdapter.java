/*
 * Recycler adapter whose rows are Center_CustomerViewHolder instances for any viewType. Each
 * holder receives the context through setContext and this adapter through setDesignAdapter. Item
 * storage and scroll gating are inherited from EasyRecyclerArrayAdapter.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.viewholder.Center_CustomerViewHolder;

public class Center_CustomerAdapter extends EasyRecyclerArrayAdapter {
    private Context mContext;

    public Center_CustomerAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        Center_CustomerViewHolder holder =  new Center_CustomerViewHolder(parent);
        holder.setContext(mContext);
        holder.setDesignAdapter(this);
        return holder;
    }
}

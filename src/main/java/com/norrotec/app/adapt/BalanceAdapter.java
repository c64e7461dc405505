/*
 * Recycler adapter whose rows are BalanceViewHolder instances whatever the viewType. Each holder
 * gets the adapter's context and a reference back to this adapter before it is returned. Storage
 * and scroll gating come from EasyRecyclerArrayAdapter.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.viewholder.BalanceViewHolder;

public class BalanceAdapter extends EasyRecyclerArrayAdapter {

    private Context mContext;
    public BalanceAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BalanceViewHolder holder =  new BalanceViewHolder(parent);
        holder.setmContext(mContext);
        holder.setBalanceAdapter(this);
        return holder;
    }
}

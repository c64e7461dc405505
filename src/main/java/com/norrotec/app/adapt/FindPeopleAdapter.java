/*
 * Recycler adapter whose rows are FindMeasureViewHolder instances for every viewType. Each holder
 * receives the context and a back-reference to this adapter. Storage and scroll gating come from
 * EasyRecyclerArrayAdapter.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.viewholder.FindMeasureViewHolder;

/**
 * 量房
 */
public class FindPeopleAdapter extends EasyRecyclerArrayAdapter {

    private Context mContext;

    public FindPeopleAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        FindMeasureViewHolder holder =  new FindMeasureViewHolder(parent);
        holder.setmContext(mContext);
        holder.setFindPeopleAdapter(this);
        return holder;
    }
}

/*
 * Recycler adapter for the home-page plan list; every new PlanViewHolder gets the stored context
 * and a reference back to this adapter.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.viewholder.PlanViewHolder;

//首页DIY方案Adapter
public class PlanAdapter extends EasyRecyclerArrayAdapter {
    private Context mContext;
    public PlanAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent,int viewType) {
        PlanViewHolder viewHolder = new PlanViewHolder(parent);
        viewHolder.setmContext(mContext);
        viewHolder.setPlanAdapter(this);
        return viewHolder;
    }
}

/*
 * Recycler adapter for the earnings list; each new ProfitViewHolder gets the stored context and a
 * reference back to this adapter.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.viewholder.ProfitViewHolder;

//收益Adapter
public class ProfitAdapter extends EasyRecyclerArrayAdapter {
    private Context mContext;
    public ProfitAdapter(Context context) {
        super(context);
        this.mContext =  context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent,int viewType) {
        ProfitViewHolder viewHolder = new ProfitViewHolder(parent);
        viewHolder.setmContext(mContext);
        viewHolder.setProfitAdapter(this);
        return viewHolder;
    }
}

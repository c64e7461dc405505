/*
 * Recycler adapter whose rows are GoodsViewHolder instances for any viewType. Each holder gets the
 * context and this adapter before being returned. Storage and scroll gating are inherited from
 * EasyRecyclerArrayAdapter.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.viewholder.GoodsViewHolder;

public class GoodsAdapter extends EasyRecyclerArrayAdapter {

    private Context mContext;
    public GoodsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        GoodsViewHolder holder =  new GoodsViewHolder(parent);
        holder.setmContext(mContext);
        holder.setGoodsAdapter(this);
        return holder;
    }
}

/*
 * Recycler adapter whose rows are CommentViewHolder instances for any viewType. Each holder is
 * given the context and a reference to this adapter through setGoodsAdapter. Storage and scroll
 * gating are inherited from EasyRecyclerArrayAdapter.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.viewholder.CommentViewHolder;

public class CommentAdapter extends EasyRecyclerArrayAdapter {

    private Context mContext;
    public CommentAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        CommentViewHolder holder =  new CommentViewHolder(parent);
        holder.setmContext(mContext);
        holder.setGoodsAdapter(this);
        return holder;
    }
}

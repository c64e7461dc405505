/*
 * Recycler adapter that creates a PublishViewHolder for every row and gives it the stored context,
 * but, unlike the other adapters of this kind, no reference back to itself.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.viewholder.PublishViewHolder;

public class PublishAdapter extends EasyRecyclerArrayAdapter {
    private Context mContext;
    public PublishAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent,int viewType) {
        PublishViewHolder viewHolder = new PublishViewHolder(parent);
        viewHolder.setmContext(mContext);
        return viewHolder;
    }
}

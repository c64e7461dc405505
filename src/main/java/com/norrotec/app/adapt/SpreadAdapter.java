/*
 * Recycler adapter whose every view type is a SpreadViewHolder that gets the context and a
 * back-reference to this adapter.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.viewholder.SpreadViewHolder;

public class SpreadAdapter extends EasyRecyclerArrayAdapter {
    private Context mContext;

    public SpreadAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        // The holder receives this adapter through setSpreadAdapter.
        SpreadViewHolder spreadViewHolder = new SpreadViewHolder(parent);
        spreadViewHolder.setmContext(mContext);
        spreadViewHolder.setSpreadAdapter(this);
        return spreadViewHolder;
    }
}

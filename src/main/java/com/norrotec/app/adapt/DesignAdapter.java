/*
 * Recycler adapter that builds a DesignViewHolder for every viewType and wires its click callback
 * to open DesignDetailActivity. The clicked DecorateCase travels as a Serializable extra under
 * KKMconfig.id.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.activity.DesignDetailActivity;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.viewholder.DesignViewHolder;
import com.norrotec.app.wshop.bean.DecorateCase;

public class DesignAdapter extends EasyRecyclerArrayAdapter {
    private Context mContext;

    public DesignAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        DesignViewHolder holder =  new DesignViewHolder(parent);
        holder.setContext(mContext);
        holder.setmOnClick(new DesignViewHolder.ItemOnClick() {
            @Override
            public void onClick(Context context,DecorateCase dc) {
                Bundle bundle = new Bundle();
                bundle.putSerializable(KKMconfig.id,dc);
                Intent intent = new Intent();
                // Uses the context passed in by the holder, not mContext, so the activity is
                // started from whichever context the holder supplies.
                intent.setClass(context, DesignDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.setDesignAdapter(this);
        return holder;
    }
}

// Stand-in for EasyRecyclerView's view holder (com.jude:easyrecyclerview), written from the app's calls.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** The item's index in the adapter's data, not counting headers. */
    protected int getDataPosition() {
        RecyclerView.Adapter<?> adapter = getBindingAdapter();
        return getBindingAdapterPosition() - (adapter instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter<?>) adapter).getHeaderCount() : 0);
    }
}

/*
 * Recycler adapter for the home-page "more" list that collects the time view of every
 * SellViewHolder it creates, so callers can update all countdowns through getListTime; current is
 * a Long that callers set and read back.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.viewholder.SellViewHolder;

import java.util.ArrayList;
import java.util.List;

//首页更多Adapter
public class SellAdapter extends EasyRecyclerArrayAdapter {
    private Context mContext;
    /**
     * Grows by one view per holder created and is never cleared here, so its size tracks created
     * holders, not items.
     */
    private List<TextView> listTime = new ArrayList<>();
    private Long current;
    public SellAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public List getAllData(){
        return super.getAllData();
    }

    public List<TextView> getListTime() {
        return listTime;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent,int viewType) {
        SellViewHolder viewHolder = new SellViewHolder(parent);
        viewHolder.setmContext(mContext);
        viewHolder.setSellAdapter(this);
        listTime.add(viewHolder.getTime());
        return viewHolder;
    }

    public Long getCurrent() {
        return current;
    }

    public void setCurrent(Long current) {
        this.current = current;
    }
}

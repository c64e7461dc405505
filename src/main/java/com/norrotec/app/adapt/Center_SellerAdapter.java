/*
 * Recycler adapter that builds a Center_SellerViewHolder for every viewType and turns a row click
 * into a message on the supplied Handler. Each holder receives the context, a click callback and a
 * reference to this adapter.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.viewholder.Center_SellerViewHolder;
import com.norrotec.app.wshop.bean.dto.UserStaticVO;

public class Center_SellerAdapter extends EasyRecyclerArrayAdapter {
    private Context mContext;
    private Handler handler;
    public Center_SellerAdapter(Context context,Handler handler) {
        super(context);
        this.mContext = context;
        this.handler = handler;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        Center_SellerViewHolder holder =  new Center_SellerViewHolder(parent);
        holder.setContext(mContext);
        holder.setmOnClick(new ItemOnClick() {
            @Override
            public void onClick(Context context, UserStaticVO vo) {
                // Sends what 448802 with the clicked UserStaticVO as obj; there is no null check,
                // so handler has to be non-null by the time a row is clicked.
                handler.obtainMessage(448802,vo).sendToTarget();
            }
        });
        holder.setDesignAdapter(this);
        return holder;
    }

    /**
     * The holder calls this on a click; the context argument is not used by this adapter's
     * callback.
     */
    public interface ItemOnClick{
        public void onClick(Context context,UserStaticVO vo);
    }
}

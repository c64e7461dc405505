/*
 * Delivery address list on EasyRecyclerView's RecyclerArrayAdapter. Each row shows name, mobile,
 * an address line and a default marker. Its edit and delete buttons report the row's data position
 * to a single OnItemActionListener, and the hosting screen decides what to do with that position.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.R;
import com.norrotec.app.bean.JAddressBean;

//收货地址列表：编辑、删除
public class AddressAdapter extends RecyclerArrayAdapter<JAddressBean> {
    /**
     * Optional; button taps are ignored while it is null.
     */
    private OnItemActionListener actionListener;

    public interface OnItemActionListener {
        void onDelClick(int position);

        void onUpdateClick(int position);
    }

    public AddressAdapter(Context context) {
        super(context);
    }

    /**
     * Registers the listener for the edit and delete buttons. A later call replaces the earlier
     * listener.
     */
    public void setOnItemClickListener(OnItemActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // setData runs on every bind, so both click listeners are set again each time a row view
        // is reused. The address parts are joined with no separator between them.
        return new BaseViewHolder<JAddressBean>(parent, R.layout.item_address) {
            @Override
            public void setData(JAddressBean data) {
                ((TextView) itemView.findViewById(R.id.tv_name)).setText(data.getName());
                ((TextView) itemView.findViewById(R.id.tv_mobile)).setText(data.getMobile());
                ((TextView) itemView.findViewById(R.id.tv_address)).setText(data.getProvinceName() + data.getCityName()
                        + data.getAreaName() + data.getAddr());
                // Only isDefault == 1 shows the marker. GONE takes it out of the layout, so rows
                // without it do not keep its space.
                itemView.findViewById(R.id.tv_default).setVisibility(data.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
                itemView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getDataPosition is read at click time and gives the index in the
                        // adapter's data list rather than the raw adapter position.
                        if (actionListener != null) actionListener.onUpdateClick(getDataPosition());
                    }
                });
                itemView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) actionListener.onDelClick(getDataPosition());
                    }
                });
            }
        };
    }
}

/*
 * Backs a ListView of saved addresses by inflating or reusing an address_list_item row and filling
 * it with the full address and with the name and mobile number. It stores the row's JAddressBean
 * as the R.id.tag_first tag on both the delete and edit buttons. The click listeners read the bean
 * back from the clicked view's tag instead of capturing position, so a recycled row acts on the
 * bean bound in its latest getView call. setList only swaps the reference and does not notify, so
 * the caller has to refresh the ListView after replacing the data.
 */
package com.norrotec.app.adapt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.activity.user_center.JAddressUpdateActivity;
import com.norrotec.app.utils.ExtraKeys;
import com.norrotec.app.bean.JAddressBean;

import java.util.List;

/**
 * ListView adapter for JAddressBean rows. Delete is reported to the handler, while edit opens
 * JAddressUpdateActivity directly.
 */
public class AddressListAdapter extends BaseAdapter {

    /**
     * Held by reference and may be null, in which case getCount reports no rows and getView is not
     * asked for any.
     */
    private List<JAddressBean> list;
    private Context context;
    private Handler handler;

    public List<JAddressBean> getList() {
        return list;
    }

    public AddressListAdapter(Context context, List<JAddressBean> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
    }

    public void setList(List<JAddressBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws if list is null or position is out of range; the ListView only asks for positions
        // below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Inflates with a null parent, hence the InflateParams suppression; the ViewHolder goes in
        // the plain tag so a reused row skips findViewById.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.address_list_item, null);
            vh = new ViewHolder();
            vh.addr_detail = (TextView) convertView.findViewById(R.id.addr_detail);
            vh.addr_name_phone = (TextView) convertView.findViewById(R.id.addr_name_phone);
            vh.addr_delete = (LinearLayout) convertView.findViewById(R.id.addr_delete);
            vh.addr_edit = (LinearLayout) convertView.findViewById(R.id.addr_edit);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Joins province, city, area and street with no separator, e.g. "A", "B", "C", "D" gives
        // "ABCD".
        vh.addr_detail.setText(list.get(position).getProvinceName() + list.get(position).getCityName() + list.get(position).getAreaName() + list.get(position).getAddr());
        vh.addr_name_phone.setText(list.get(position).getName() + "      " + list.get(position).getMobile());
        // The tags are rebound on every call because a recycled row view may now show a different
        // position.
        vh.addr_delete.setTag(R.id.tag_first,list.get(position));
        vh.addr_edit.setTag(R.id.tag_first,list.get(position));
        // A fresh listener replaces the previous one on each bind, so no listener from an earlier
        // binding survives reuse.
        vh.addr_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no handler, delete does nothing. Otherwise message 99 carries the JAddressBean
                // as obj.
                if(handler != null){
                    JAddressBean addr = (JAddressBean) v.getTag(R.id.tag_first);
                    Message m = handler.obtainMessage(99,addr);
                    m.sendToTarget();
                }
            }
        });
        vh.addr_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JAddressBean addr = (JAddressBean) v.getTag(R.id.tag_first);
                Bundle bundle = new Bundle();
                // The address travels as a Serializable extra under ExtraKeys.ADDRESS.
                bundle.putSerializable(ExtraKeys.ADDRESS,addr);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // Starts the activity from the clicked view's context rather than the adapter's
                // context field.
                intent.setClass(v.getContext(), JAddressUpdateActivity.class);
                v.getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the four child views found once per inflated row.
     */
    private class ViewHolder {
        private TextView addr_detail,addr_name_phone;
        private LinearLayout addr_delete,addr_edit;
    }

}

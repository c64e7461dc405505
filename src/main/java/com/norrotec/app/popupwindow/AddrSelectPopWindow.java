/*
 * Full-width, focusable popup listing addresses, with a footer that opens the add-address screen.
 * The given list and click listener go to the inner adapter, and each row's click reaches the
 * caller's listener with the row's JAddressBean as the view tag. Tapping the footer starts
 * JAddressUpdateActivity, dismisses the popup, then sends the constructor's tag to the handler as
 * an empty message. setAddrList swaps the list in both the popup and the adapter and redraws.
 */
package com.norrotec.app.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.activity.user_center.JAddressUpdateActivity;
import com.norrotec.app.app.MyApplication;
import com.norrotec.app.bean.JAddressBean;

import java.util.List;

/**
 * Popup listing the user's addresses. Each row is tagged with its JAddressBean and wired to the
 * caller's listener, and the footer opens the add-address screen.
 */
public class AddrSelectPopWindow extends BasePopupWindow {

    private AddrSelectAdapter adapter;
    private List<JAddressBean> addrList;
    private TextView add_addr_pop;
    private ListView listView;
    private View.OnClickListener clickListener;
    private Handler handler;
    private int tag;
    /**
     * Built from the application instance, so the popup layout does not inflate with the
     * constructor's context; rows use the adapter's context instead.
     */
    private LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());

    public AddrSelectPopWindow(Context context, View.OnClickListener clickListener, List<JAddressBean> addrList, Handler handler, int tag) {
        super(context);
        this.clickListener = clickListener;
        this.addrList = addrList;
        this.handler = handler;
        this.tag = tag;
        // init must run after the fields are set, because it hands addrList and clickListener to
        // the adapter.
        init(context);
    }

    @SuppressLint("InflateParams")
    private void init(Context mcontext) {
        View view = inflater.inflate(R.layout.popwindow_addr_select, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Colour 0 is fully transparent, so the popup shows only its own layout.
        setBackgroundDrawable(new ColorDrawable(0));

        adapter = new AddrSelectAdapter(mcontext, addrList, clickListener);
        listView = (ListView) view.findViewById(R.id.list_pop);
        add_addr_pop = (TextView) view.findViewById(R.id.add_addr_pop);
        listView.setAdapter(adapter);
        add_addr_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(v.getContext(), JAddressUpdateActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在activity栈外启动一个activity需要设置
                v.getContext().startActivity(intent);
                dismiss();
                // The handler gets the constructor's tag as msg.what after dismissal; with a null
                // handler only the new screen opens.
                if (handler != null)
                    handler.sendEmptyMessage(tag);
            }
        });
    }

    public List<JAddressBean> getAddrList() {
        return addrList;
    }

    public void setAddrList(List<JAddressBean> addrList) {
        // A null list is ignored and the current rows stay. Otherwise the adapter takes the same
        // list object and redraws.
        if (addrList != null) {
            this.addrList = addrList;
            adapter.setList(addrList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Plain list adapter. Each row's clickable line carries its JAddressBean as the view tag.
     */
    private class AddrSelectAdapter extends BaseAdapter {

        private List<JAddressBean> list;
        private Context context;

        private View.OnClickListener clickListener;

        public AddrSelectAdapter(Context context, List<JAddressBean> list, View.OnClickListener clickListener) {
            this.context = context;
            this.list = list;
            this.clickListener = clickListener;
        }

        public void setList(List<JAddressBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list shows no rows.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; rows are identified by the bean in their tag instead.
            return 0;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The view-holder pattern: a row is inflated once, its lookups are stored in the tag,
            // and recycled rows reuse them.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.addr_select_item, null);
                holder = new ViewHolder();
                (holder).view = (LinearLayout) convertView.findViewById(R.id.item_line);
                (holder).confirm_name = (TextView) convertView.findViewById(R.id.confirm_name);
                (holder).confirm_addr = (TextView) convertView.findViewById(R.id.confirm_addr);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // recycled rows must carry the address of the current position
            (holder).view.setTag(list.get(position));
            // Rows get the caller's listener only when one was given.
            if (clickListener != null)
                (holder).view.setOnClickListener(clickListener);
            (holder).confirm_addr.setText(list.get(position).getProvinceName() + list.get(position).getCityName() + list.get(position).getAreaName() + list.get(position).getAddr());
            (holder).confirm_name.setText(list.get(position).getName() + "      " + list.get(position).getMobile());
            return convertView;
        }

        private class ViewHolder {
            LinearLayout view;
            TextView confirm_name;
            TextView confirm_addr;
        }
    }
}

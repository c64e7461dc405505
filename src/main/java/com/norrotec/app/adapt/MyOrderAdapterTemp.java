/*
 * Backs a list with one row per merchant string, inflating item_my_order for each position and
 * keeping its container, image and name views in a holder set as the row's tag. The cart entries
 * and merchant list are swapped together through setList, and getList hands back the current cart
 * entries.
 */
package com.norrotec.app.adapt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.wshop.bean.dto.BuyCarVO;

import java.util.List;

public class MyOrderAdapterTemp extends BaseAdapter implements View.OnClickListener {
    private Context context;//运行上下文
    private List<BuyCarVO> list;
    private List<String> merchantList;
    private Handler handler;
    public MyOrderAdapterTemp(Context context, List<BuyCarVO> buyCarVOS, List<String> merchantList, Handler handler) {
        this.context=context;
        this.list=buyCarVOS;
        this.merchantList = merchantList;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // A null merchant list counts as zero rows; the cart list's size plays no part in the
        // count.
        return merchantList==null?0:merchantList.size();
    }

    /**
     * Both lists are replaced together so the row count and the cart data stay paired; the list
     * redraws only after notifyDataSetChanged.
     */
    public void setList(List<BuyCarVO> list, List<String> merchantList) {
        this.list = list;
        this.merchantList = merchantList;
    }

    public List<BuyCarVO> getList() {
        return list;
    }

    @Override
    public Object getItem(int position) {
        return merchantList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater= LayoutInflater.from(context);
        // convertView is ignored and a new view inflated for every position, so each row gets a
        // new holder.
        convertView=inflater.inflate(R.layout.item_my_order,null);
        ViewHolder holder = new ViewHolder();
        holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.my_order_add_line);
        holder.my_order_img = (ImageView) convertView.findViewById(R.id.my_order_img);
        holder.my_order_name = (TextView) convertView.findViewById(R.id.my_order_name);
        convertView.setTag(holder);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }

    private class ViewHolder{
        public LinearLayout linearLayout;

        public ImageView my_order_img;

        public TextView my_order_name;
    }
}

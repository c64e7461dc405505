/*
 * Shows the line items of an order, one row per OrderDetail, with image, title, SKU, quantity and
 * unit price. Rows reuse convertView with a ViewHolder tag, so getView inflates only for new rows
 * and otherwise just rebinds the five views.
 */
package com.norrotec.app.adapt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.wshop.bean.OrderDetail;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list itself, so later changes to
     * that list show after a redraw.
     */
    private List<OrderDetail> list = new ArrayList<>();
    public OrderDetailListAdapter(Context context, List<OrderDetail> list) {
        this.context=context;
        this.list=list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater= LayoutInflater.from(context);
            convertView=inflater.inflate(R.layout.order_detail_item,null);
            holder = new ViewHolder();
            holder.detail_img = (ImageView) convertView.findViewById(R.id.detail_img);
            holder.detail_name = (TextView) convertView.findViewById(R.id.detail_name);
            holder.detail_count = (TextView) convertView.findViewById(R.id.detail_count);
            holder.detail_sku = (TextView) convertView.findViewById(R.id.detail_sku);
            holder.detail_price = (TextView) convertView.findViewById(R.id.detail_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Concatenation turns a null logo into the text "null", which passes the blank check; only
        // an empty or all-space logo becomes a null path, which makes Picasso skip the request.
        String logo = ""+list.get(position).getProLogo();
        Picasso.get().load(logo.trim().isEmpty() ? null : logo).into(holder.detail_img);
        holder.detail_name.setText(list.get(position).getProTitle());
        holder.detail_sku.setText(list.get(position).getProSku());
        holder.detail_count.setText("数量:"+list.get(position).getCount());
        // The unit price is held in hundredths and divided by 100 for display: 1999 shows as 19.99
        // and 2000 as 20.0.
        holder.detail_price.setText(""+Double.valueOf(list.get(position).getUnitPrice())/100);
        return convertView;
    }

    private class ViewHolder{
        private ImageView detail_img;
        private TextView detail_name,detail_count,detail_price,detail_sku;

    }
}

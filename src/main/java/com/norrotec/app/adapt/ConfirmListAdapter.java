/*
 * Read-only ListView adapter for the order confirmation rows built from BuyCarVO items. Each row
 * shows the product name joined to its sub name, the unit price divided by 100, the quantity and
 * the logo image. There are no click listeners; getView only binds data, and setList swaps the
 * reference without notifying.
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
import com.norrotec.app.wshop.bean.dto.BuyCarVO;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ConfirmListAdapter extends BaseAdapter {
    private Context context;
    private List<BuyCarVO> list;

    public ConfirmListAdapter(Context context, List<BuyCarVO> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<BuyCarVO> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.confirm_item, null);
            vh = new ViewHolder();
            vh.confirm_img = (ImageView) convertView.findViewById(R.id.confirm_img);
            vh.confirm_name = (TextView) convertView.findViewById(R.id.confirm_name);
            vh.confirm_price = (TextView) convertView.findViewById(R.id.confirm_price);
            vh.confirm_count = (TextView) convertView.findViewById(R.id.confirm_count);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Name and sub name are joined with no separator.
        vh.confirm_name.setText(list.get(position).getProName() + list.get(position).getSubName());
        // Divides as a double, e.g. 1999 gives 19.99; Double's toString is shown as is, so 2000
        // shows as 20.0.
        Double price = Double.valueOf(list.get(position).getUnitPrice()) / 100;
        vh.confirm_price.setText(price + "");
        vh.confirm_count.setText(list.get(position).getCount()+"");
        // Picasso rejects an empty path but treats a null path as no image, so a blank or
        // whitespace-only logo is mapped to null before loading.
        String logo = list.get(position).getProLogo()+"";
        Picasso.get().load(logo.trim().isEmpty() ? null : logo).into(vh.confirm_img);
        return convertView;
    }

    private class ViewHolder {
        TextView confirm_name, confirm_price, confirm_count;
        ImageView confirm_img;
    }

    public List<BuyCarVO> getList() {
        return list;
    }
}

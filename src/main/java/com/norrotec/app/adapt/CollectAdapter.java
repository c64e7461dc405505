/*
 * Backs a ListView of collected products, each row showing logo, name, list price, sales and
 * comment counts, plus an optional checkbox for multi-select. Selection lives in checkedIds, keyed
 * by product id string rather than in the views, so it survives row recycling. Each toggle updates
 * the set and posts a message to the handler. Tapping a row opens GoodsDetailActivity with that
 * row's product. checkFlag only controls checkbox visibility and is read in getView, so a change
 * shows only after the list redraws.
 */
package com.norrotec.app.adapt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.activity.GoodsDetailActivity;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.wshop.bean.dto.CollectionDTO;
import com.squareup.picasso.Picasso;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CollectAdapter extends BaseAdapter {
    private Context context;
    private List<CollectionDTO> list;
    /**
     * Shows or hides the checkbox; setCheckFlag itself does not redraw.
     */
    private boolean checkFlag = false;
    private Handler handler;
    /**
     * Ids of checked rows as strings from getProId()+"". setList does not clear this set, so an id
     * from an earlier list stays checked if it reappears.
     */
    private Set<String> checkedIds = new HashSet<>();

    public List<CollectionDTO> getList() {
        return list;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }


    public CollectAdapter(Context context, List<CollectionDTO> list, boolean checkFlag, Handler handler) {
        this.context = context;
        this.list = list;
        this.checkFlag = checkFlag;
        this.handler = handler;
    }

    public void setList(List<CollectionDTO> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.collect_list_item, null);
            vh = new ViewHolder();
            vh.collect_img = (ImageView) convertView.findViewById(R.id.collect_img);
            vh.collect_name = (TextView) convertView.findViewById(R.id.collect_name);
            vh.connetc_price = (TextView) convertView.findViewById(R.id.connetc_price);
            vh.connetc_sell = (TextView) convertView.findViewById(R.id.connetc_sell);
            vh.connetc_comment = (TextView) convertView.findViewById(R.id.connetc_comment);
            vh.collect_check = (CheckBox) convertView.findViewById(R.id.collect_check);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The row's own tag under R.id.tag_first carries the CollectionDTO for the row click
        // listener, while the plain tag still holds the ViewHolder.
        convertView.setTag(R.id.tag_first,list.get(position));
        if(checkFlag) {
            vh.collect_check.setVisibility(View.VISIBLE);
        }else{
            vh.collect_check.setVisibility(View.GONE);
        }
        Picasso.get().load(list.get(position).getProduct().getLogo()).into(vh.collect_img);
        // The listener is detached before setChecked. Otherwise restoring a recycled row's state
        // would fire the old listener, changing checkedIds and posting a message for the wrong id.
        vh.collect_check.setOnCheckedChangeListener(null);
        // The id is stored as a string, e.g. proId 42 becomes "42", to match the keys in
        // checkedIds.
        vh.collect_check.setTag(list.get(position).getProId()+"");
        vh.collect_check.setChecked(checkedIds.contains(list.get(position).getProId()+""));
        vh.connetc_price.setText(list.get(position).getProduct().getListPrice());
        vh.collect_name.setText(list.get(position).getProduct().getProName());
        vh.connetc_sell.setText("销售量:" + list.get(position).getProduct().getSaleCount());
        vh.connetc_comment.setText("评论数:" + list.get(position).getProduct().getCommentCount());
        vh.collect_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the id from the button's tag, which was last set to the product this row
                // now shows.
                String id = (String) buttonView.getTag();
                if(isChecked){
                    checkedIds.add(id);
                    // Checking posts what 5110002 and unchecking posts 5110003, each with the id
                    // string as obj; handler is used without a null check here.
                    handler.obtainMessage(5110002,id).sendToTarget();
                }else{
                    checkedIds.remove(id);
                    handler.obtainMessage(5110003,id).sendToTarget();
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectionDTO product = (CollectionDTO) v.getTag(R.id.tag_first);
                Bundle  bundle= new Bundle();
                // Only the nested product is passed, not the CollectionDTO, as a Serializable
                // under the key KKMconfig.id.
                bundle.putSerializable(KKMconfig.id,product.getProduct());
                Intent intent = new Intent();
                intent.setClass(v.getContext(), GoodsDetailActivity.class);
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        ImageView collect_img;
        TextView collect_name, connetc_price, connetc_sell, connetc_comment;
        CheckBox collect_check;
    }

}

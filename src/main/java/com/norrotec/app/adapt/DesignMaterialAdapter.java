/*
 * Backs a ListView of design material lines, each row showing name, type, unit price, count and
 * line total, with a checkbox that starts checked. Unchecked rows are remembered in an
 * identity-based set of the MaterialListDTO objects themselves. That state survives view
 * recycling, but not replacing the objects through setList. Each toggle posts a signed amount to
 * the handler: positive when a row is checked and negative when it is unchecked, so the receiver
 * can keep a running total.
 */
package com.norrotec.app.adapt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.wshop.bean.dto.MaterialListDTO;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class DesignMaterialAdapter extends BaseAdapter {
    private Context context;
    private Handler handler;
    private List<MaterialListDTO> list;
    /**
     * Matching is by object identity, so two equal but distinct DTOs are tracked separately. An
     * empty set means every row shows as checked.
     */
    private final Set<MaterialListDTO> uncheckedItems =
            Collections.newSetFromMap(new IdentityHashMap<MaterialListDTO, Boolean>());


    public DesignMaterialAdapter(Context context, List<MaterialListDTO> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
    }

    public void setList(List<MaterialListDTO> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.design_detail_item, null);
            vh = new ViewHolder();
            vh.d_checkbox = (CheckBox) convertView.findViewById(R.id.d_checkbox);
            vh.d_type = (TextView) convertView.findViewById(R.id.d_type);
            vh.d_count = (TextView) convertView.findViewById(R.id.d_count);
            vh.d_name = (TextView) convertView.findViewById(R.id.d_name);
            vh.d_price = (TextView) convertView.findViewById(R.id.d_price);
            vh.d_total = (TextView) convertView.findViewById(R.id.d_total);
            vh.d_do = (TextView) convertView.findViewById(R.id.d_do);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.d_name.setText(list.get(position).getName() + "");
        vh.d_type.setText(list.get(position).getGoodsTypeName() + "");
        // Integer division, so a unit price of 1999 shows as 19; a null price shows as empty text.
        vh.d_price.setText(list.get(position).getPerPrice() != null ? list.get(position).getPerPrice()/100+"" : "");
        vh.d_count.setText(list.get(position).getCount()+"");
        // The total multiplies before dividing, e.g. price 1999 and count 3 give 5997/100 = 59,
        // where dividing first would give 57. It shows empty if either value is null.
        if(list.get(position).getPerPrice() != null && list.get(position).getCount() != null){
            vh.d_total.setText((list.get(position).getPerPrice() * list.get(position).getCount())/100+"");
        }else{
            vh.d_total.setText("");
        }
        vh.d_do.setTag(list.get(position));
        vh.d_checkbox.setTag(list.get(position));
        // Cleared before setChecked so that restoring state on a recycled row neither changes
        // uncheckedItems nor posts an amount.
        vh.d_checkbox.setOnCheckedChangeListener(null);
        vh.d_checkbox.setChecked(!uncheckedItems.contains(list.get(position)));
        vh.d_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MaterialListDTO mdt  = (MaterialListDTO) buttonView.getTag();
                if (isChecked) {
                    uncheckedItems.remove(mdt);
                } else {
                    uncheckedItems.add(mdt);
                }
                // State is recorded before this check, so a row with a missing price or count
                // still keeps its check state but sends no message.
                if (mdt.getPerPrice() == null || mdt.getCount() == null) {
                    return;
                }
                // Multiplies first and then divides, matching the displayed row total.
                Long price = (mdt.getPerPrice() * mdt.getCount())/100;
                // E.g. unchecking the 1999 × 3 row sends -59, and checking it again sends 59.
                if(!isChecked){
                    price *= -1;
                }
                // Posts what 410001 with the signed Long amount as obj; handler is used without a
                // null check.
                handler.obtainMessage(410001,price).sendToTarget();
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView d_name, d_price, d_count, d_type, d_total,d_do;
        CheckBox d_checkbox;
    }

    public List<MaterialListDTO> getList() {
        return list;
    }
}

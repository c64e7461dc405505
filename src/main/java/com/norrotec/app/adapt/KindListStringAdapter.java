/*
 * Feeds GoodsType categories into TextListAdapter rows, naming each row by its category name.
 * Every bind gives the row's TextView one of two ids, chosen by whether the category has children.
 * It then colours the row from checkMap, which callers fill by position to mark the selected row.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.wshop.bean.GoodsType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//一级类别列表：选中的一项红字白底；没有子类别的（最底层）点击打开商品列表
public class KindListStringAdapter extends TextListAdapter<GoodsType> {
    /**
     * Maps a position to its selected flag, and a missing key counts as unselected. The map is
     * handed out live, so callers set a flag and then refresh the list.
     */
    private Map<Integer, Boolean> checkMap = new HashMap<>();

    public KindListStringAdapter(Context context, List<GoodsType> list, View.OnClickListener listener) {
        super(context, list, listener, R.layout.kind_list_item, R.id.kind_item_text);
    }

    public Map<Integer, Boolean> getCheckMap() {
        return checkMap;
    }

    @Override
    protected String getText(GoodsType item) {
        return item.getCatName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, null, parent); // a row's text id depends on its category, so rows are not reused
    }

    @Override
    protected void onBind(TextView text, int position) {
        List<GoodsType> children = getList().get(position).getChildren();
        // A null or empty child list marks a leaf, whose row gets kind_grid_text, so a shared
        // click listener can tell it apart from a parent row by id.
        text.setId(children == null || children.isEmpty() ? R.id.kind_grid_text : R.id.kind_item_text);
        boolean checked = Boolean.TRUE.equals(checkMap.get(position));
        text.setTextColor(context.getResources().getColor(checked ? R.color.red_qmf_bg : R.color.text_333));
        text.setBackgroundColor(context.getResources().getColor(checked ? R.color.white : R.color.gey_qmf_line));
    }
}

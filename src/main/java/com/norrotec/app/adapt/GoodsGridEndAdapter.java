/*
 * Material filter options on TextListAdapter. Each material's name is shown in goods_end_text of
 * the goods_grid_end_item layout, and taps go to the listener passed in.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.View;

import com.norrotec.app.R;
import com.norrotec.app.wshop.bean.GoodsMaterial;

import java.util.List;

//商品筛选：材质
public class GoodsGridEndAdapter extends TextListAdapter<GoodsMaterial> {
    public GoodsGridEndAdapter(Context context, List<GoodsMaterial> list, View.OnClickListener listener) {
        super(context, list, listener, R.layout.goods_grid_end_item, R.id.goods_end_text);
    }

    @Override
    protected String getText(GoodsMaterial item) {
        return item.getName();
    }
}

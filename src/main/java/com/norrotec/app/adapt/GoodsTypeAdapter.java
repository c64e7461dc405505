/*
 * Second-level category options on TextListAdapter. Each type's catName is the text, the layout is
 * the same one the brand grid uses, and taps go to the given listener.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.View;

import com.norrotec.app.R;
import com.norrotec.app.wshop.bean.GoodsType;

import java.util.List;

//二级类别的弹出表格
public class GoodsTypeAdapter extends TextListAdapter<GoodsType> {
    public GoodsTypeAdapter(Context context, List<GoodsType> list, View.OnClickListener listener) {
        super(context, list, listener, R.layout.goods_grid_top_item, R.id.goods_top_text);
    }

    @Override
    protected String getText(GoodsType item) {
        return item.getCatName();
    }
}

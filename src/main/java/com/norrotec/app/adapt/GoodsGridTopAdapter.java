/*
 * Brand filter options on TextListAdapter. Each brand's brandName is shown in goods_top_text of
 * the goods_grid_top_item layout, and taps go to the listener passed in.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.View;

import com.norrotec.app.R;
import com.norrotec.app.wshop.bean.GoodsBrand;

import java.util.List;

//商品筛选：品牌
public class GoodsGridTopAdapter extends TextListAdapter<GoodsBrand> {
    public GoodsGridTopAdapter(Context context, List<GoodsBrand> list, View.OnClickListener listener) {
        super(context, list, listener, R.layout.goods_grid_top_item, R.id.goods_top_text);
    }

    @Override
    protected String getText(GoodsBrand item) {
        return item.getBrandName();
    }
}

/*
 * Sort-option list on TextListAdapter. Each string is shown as is in goods_select_item's text
 * view, and taps go to the listener passed in.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.View;

import com.norrotec.app.R;

import java.util.List;

//排序方式列表
public class GoodsListStringAdapter extends TextListAdapter<String> {
    public GoodsListStringAdapter(Context context, List<String> list, View.OnClickListener listener) {
        super(context, list, listener, R.layout.goods_select_item, R.id.goods_select_item_text);
    }

    @Override
    protected String getText(String item) {
        return item;
    }
}

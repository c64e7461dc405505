package com.norrotec.app.adapt;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.wshop.bean.GoodsType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//一级类别列表：选中的一项红字白底
public class KindListStringAdapter extends TextListAdapter<GoodsType> {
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
    protected void onBind(TextView text, int position) {
        boolean checked = Boolean.TRUE.equals(checkMap.get(position));
        text.setTextColor(context.getResources().getColor(checked ? R.color.red_qmf_bg : R.color.text_333));
        text.setBackgroundColor(context.getResources().getColor(checked ? R.color.white : R.color.gey_qmf_line));
    }
}

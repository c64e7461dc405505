/*
 * Shows a product's attribute list in goods_param_item as two-column rows of attribute name and
 * value, one ProductAttrListBean per row.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.R;
import com.norrotec.app.bean.JGoodsDescBean;

//规格参数：名称、值
public class ParamAdapter extends RecyclerArrayAdapter<JGoodsDescBean.ProductAttrListBean> {
    public ParamAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The rows carry no images or listeners, so binding only swaps the two texts of a reused
        // row.
        return new BaseViewHolder<JGoodsDescBean.ProductAttrListBean>(parent, R.layout.goods_param_item) {
            @Override
            public void setData(JGoodsDescBean.ProductAttrListBean data) {
                ((TextView) itemView.findViewById(R.id.param_key)).setText(data.getAkName());
                ((TextView) itemView.findViewById(R.id.param_value)).setText(data.getAvVal());
            }
        };
    }
}

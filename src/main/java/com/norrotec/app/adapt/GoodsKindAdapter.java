/*
 * Adapter for the products of a category. Each view is a GoodsKindViewHolder that is handed the
 * context, this adapter and a click callback. The callback puts the clicked Product in a bundle
 * under KKMconfig.id and opens GoodsDetailActivity with it.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.activity.GoodsDetailActivity;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.viewholder.GoodsKindViewHolder;
import com.norrotec.app.wshop.bean.Product;

//类别页商品，每行两个；点击打开商品详情
public class GoodsKindAdapter extends EasyRecyclerArrayAdapter {
    private Context mContext;

    public GoodsKindAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // A new holder, with its own callback, is created for every view the list asks for.
        GoodsKindViewHolder holder = new GoodsKindViewHolder(parent);
        holder.setmContext(mContext);
        holder.setGoodsKindAdapter(this);
        holder.setmOnClick(new GoodsKindViewHolder.ItemOnClick() {
            @Override
            public void onClick(Context context, Product data) {
                Bundle bundle = new Bundle();
                // putSerializable requires Product to be Serializable, so the whole product
                // travels with the intent.
                bundle.putSerializable(KKMconfig.id, data);
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtras(bundle);
                // No FLAG_ACTIVITY_NEW_TASK is set, so the context handed to the callback must be
                // an activity context.
                context.startActivity(intent);
            }
        });
        return holder;
    }
}

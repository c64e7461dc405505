/*
 * Binds JSpecialBean.ProductListBean items into my_shop_item rows showing name, list price, sales
 * and comment counts, and a logo fetched through Picasso. Prices are shown as received, after a
 * currency sign.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.R;
import com.norrotec.app.bean.JSpecialBean;
import com.squareup.picasso.Picasso;

//商品列表（搜索结果、店铺商品）
public class ProductAdapter extends RecyclerArrayAdapter<JSpecialBean.ProductListBean> {
    public ProductAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder inflates my_shop_item and looks its views up again on every bind.
        return new BaseViewHolder<JSpecialBean.ProductListBean>(parent, R.layout.my_shop_item) {
            @Override
            public void setData(JSpecialBean.ProductListBean data) {
                ((TextView) itemView.findViewById(R.id.my_shop_title)).setText(data.getProName());
                ((TextView) itemView.findViewById(R.id.my_shop_price_head)).setText("￥" + data.getListPrice());
                ((TextView) itemView.findViewById(R.id.my_shop_shop_name)).setText("销量" + data.getSaleCount());
                ((TextView) itemView.findViewById(R.id.my_shop_comment)).setText("评论" + data.getCommentCount());
                // Rows are recycled, so an empty logo must cancel any Picasso load still aimed at
                // this ImageView and clear it. Otherwise the previous product's picture would stay
                // or arrive late.
                if (!TextUtils.isEmpty(data.getLogo())) {
                    Picasso.get().load(data.getLogo()).into((ImageView) itemView.findViewById(R.id.my_shop_img));
                } else {
                    ImageView img = (ImageView) itemView.findViewById(R.id.my_shop_img);
                    Picasso.get().cancelRequest(img);
                    img.setImageDrawable(null);
                }
            }
        };
    }
}

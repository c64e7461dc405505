/*
 * Binds ProductLKK lottery goods into goods_item rows, the same layout LotteryListAdapter uses:
 * title, price, seller shop, remaining count, and an image fetched through Picasso.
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
import com.norrotec.app.wshop.lkkbean.ProductLKK;
import com.squareup.picasso.Picasso;

//开奖商品列表
public class ProductAdapter2 extends RecyclerArrayAdapter<ProductLKK> {
    public ProductAdapter2(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // setData runs on every bind and rewrites all four texts, so nothing from a previous item
        // survives in them.
        return new BaseViewHolder<ProductLKK>(parent, R.layout.goods_item) {
            @Override
            public void setData(ProductLKK data) {
                ((TextView) itemView.findViewById(R.id.goods_title)).setText(data.getTitle());
                ((TextView) itemView.findViewById(R.id.goods_price_head)).setText("￥" + data.getPrice());
                ((TextView) itemView.findViewById(R.id.good_shop_name)).setText("" + data.getSellerShopName());
                ((TextView) itemView.findViewById(R.id.good_comment)).setText("剩余: " + data.getEndNum());
                // An empty image URL cancels any pending Picasso load on this recycled ImageView
                // and clears it, so another item's picture can neither remain nor land later.
                if (!TextUtils.isEmpty(data.getImgUrl())) {
                    Picasso.get().load(data.getImgUrl()).into((ImageView) itemView.findViewById(R.id.goods_img));
                } else {
                    ImageView img = (ImageView) itemView.findViewById(R.id.goods_img);
                    Picasso.get().cancelRequest(img);
                    img.setImageDrawable(null);
                }
            }
        };
    }
}

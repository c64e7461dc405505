/*
 * Binds Lottery items into goods_item rows showing title, price, sale count and a fourth line
 * chosen by type. Outside the "-1" list that line shows the winner count, and inside it the line
 * shows the state. Images load through Picasso from imgUrl.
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
import com.norrotec.app.wshop.lkkbean.Lottery;
import com.squareup.picasso.Picasso;

/**
 * Lottery results. The type is the list's state filter; in the user's own list ("-1"), where states
 * mix, each row names its state ("1" won, "3" drawn, else waiting).
 */
public class LotteryListAdapter extends RecyclerArrayAdapter<Lottery> {
    /**
     * Read at every bind, so after setType the caller must refresh the adapter before rows already
     * on screen change.
     */
    private String type;

    public LotteryListAdapter(Context context, String type) {
        super(context);
        this.type = type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<Lottery>(parent, R.layout.goods_item) {
            @Override
            public void setData(Lottery data) {
                ((TextView) itemView.findViewById(R.id.goods_title)).setText(data.getTitle());
                ((TextView) itemView.findViewById(R.id.goods_price_head)).setText("￥" + data.getPrice());
                ((TextView) itemView.findViewById(R.id.good_shop_name)).setText("数量: " + data.getSaleNum());
                ((TextView) itemView.findViewById(R.id.good_comment)).setText(!"-1".equals(type) ? "中奖人数: " + data.getWinningNum()
                        : "1".equals(data.getState()) ? "已中奖" : "3".equals(data.getState()) ? "已开奖" : "待开奖");
                // A recycled holder may still have a load pending from its previous item. An empty
                // URL cancels that load and clears the picture, so the old image cannot appear in
                // this row.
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

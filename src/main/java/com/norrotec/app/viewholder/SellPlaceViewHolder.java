/*
 * Binds one Product into a sell_item row from views cached by the constructor. setData returns at
 * once for a null product. Otherwise it shows the names separated by a space, the list price,
 * sales and reviewer counts, and the logo loaded by Picasso. A row tap opens GoodsDetailActivity
 * with the Product as a Serializable extra under KKMconfig.id.
 */
package com.norrotec.app.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.R;
import com.norrotec.app.activity.GoodsDetailActivity;
import com.norrotec.app.activity.SellPlaceActivity;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.wshop.bean.Product;
import com.squareup.picasso.Picasso;

public class SellPlaceViewHolder extends BaseViewHolder<Product> {

    ///设置条目点击事件
    public interface ItemOnClick {
        public void onClick(Context context, int id, Product dto);
    }

    private TextView sell_item_name;
    private TextView sell_item_price;
    private TextView sell_item_count;
    private TextView sell_item_judge;
    private ImageView sell_item_img;
    private Context mContext;
    private ItemOnClick mOnClick = null;
    private SellPlaceActivity.SellPlaceAdapter sellPlaceAdapter;

    public void setSellPlaceAdapter(SellPlaceActivity.SellPlaceAdapter sellPlaceAdapter) {
        this.sellPlaceAdapter = sellPlaceAdapter;
    }

    /**
     * Inflates sell_item once and looks up its name, price, count, review and image views for
     * reuse.
     */
    public SellPlaceViewHolder(ViewGroup parent) {
        super(parent, R.layout.sell_item);
        sell_item_name = (TextView) itemView.findViewById(R.id.sell_item_name);
        sell_item_price = (TextView) itemView.findViewById(R.id.sell_item_price);
        sell_item_count = (TextView) itemView.findViewById(R.id.sell_item_count);
        sell_item_judge = (TextView) itemView.findViewById(R.id.sell_item_judge);
        sell_item_img = (ImageView) itemView.findViewById(R.id.sell_item_img);
    }

    public void setmOnClick(ItemOnClick itemOnClick) {
        mOnClick = itemOnClick;
    }

    public void setmContext(Context c) {
        mContext = c;
    }

    @Override
    public void setData(final Product dto) {
        // Returning early leaves the recycled row showing the text, image, tag and listener of its
        // previous bind.
        if (dto == null) {
            return;
        }
        // A space separates the names here, unlike MyShopViewHolder, which joins them directly.
        sell_item_name.setText(dto.getProName()+" "+dto.getSubName());
        // The price is shown raw, with no hundredths conversion.
        sell_item_price.setText(""+dto.getListPrice());
        //商品销量
        sell_item_count.setText("商品销量:"+dto.getSaleCount());
        //商品评价人数
        sell_item_judge.setText("评价人数:"+dto.getCommentCount());
        //商品图片
        Picasso.get().load(dto.getLogo()+"").into(sell_item_img);
        // The tag carries the current product to the listener below, which is replaced on each
        // bind.
        itemView.setTag(dto);
        itemView.setOnClickListener(new View.OnClickListener() {
            //商品详情
            @Override
            public void onClick(View view) {
                Product dto = (Product) view.getTag();
                Bundle bundle = new Bundle();
                bundle.putSerializable(KKMconfig.id, dto);
                Intent intent = new Intent();
                intent.setClass(view.getContext(), GoodsDetailActivity.class);
                intent.putExtras(bundle);
                view.getContext().startActivity(intent);
            }
        });
    }

}

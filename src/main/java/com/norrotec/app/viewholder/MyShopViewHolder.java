/*
 * Binds one Product into a my_shop_item row, using views cached by the constructor. setData writes
 * the list price whole into the head price view, then the sale count, the comment count and the
 * product and sub names joined together. It tags the row with the product and starts a Picasso
 * logo load. A row tap opens GoodsDetailActivity with the Product under KKMconfig.id.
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
import com.norrotec.app.adapt.MyShopAdapter;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.wshop.bean.Product;
import com.squareup.picasso.Picasso;

public class MyShopViewHolder extends BaseViewHolder<Product> {

    ///设置条目点击事件
    public interface ItemOnClick {
        public void onClick(Context context , int id, Product dto);
    }

    private TextView my_shop_title;
    private TextView my_shop_price_head;
    private TextView my_shop_price_end;
    private TextView my_shop_shop_name;
    private TextView my_shop_comment;
    private ImageView my_shop_img;
    private Context mContext;
    private ItemOnClick mOnClick = null;
    private MyShopAdapter myShopAdapter;


    /**
     * Inflates my_shop_item once and caches its views for reuse across binds.
     */
    public MyShopViewHolder(ViewGroup parent) {
        super(parent, R.layout.my_shop_item);
        my_shop_title = (TextView) itemView.findViewById(R.id.my_shop_title);
        my_shop_price_head = (TextView) itemView.findViewById(R.id.my_shop_price_head);
        my_shop_price_end = (TextView) itemView.findViewById(R.id.my_shop_price_end);
        my_shop_shop_name = (TextView) itemView.findViewById(R.id.my_shop_shop_name);
        my_shop_comment = (TextView) itemView.findViewById(R.id.my_shop_comment);
        my_shop_img = (ImageView) itemView.findViewById(R.id.my_shop_img);
    }

    public void setmOnClick(ItemOnClick itemOnClick) {
        mOnClick = itemOnClick;
    }

    public void setmContext(Context c) {
        mContext = c;
    }

    @Override
    public void setData(final Product productDTO) {
        // Unlike GoodsViewHolder, the price is shown as its plain string form with no hundredths
        // split.
        String str = String.valueOf(productDTO.getListPrice());
        my_shop_price_head.setText(str);
        my_shop_shop_name.setText("销量"+productDTO.getSaleCount());
        my_shop_comment.setText("评论"+productDTO.getCommentCount());
        // Nothing separates the two names, so "Sofa" and "Grey" show as "SofaGrey", and a null
        // part shows as "null".
        my_shop_title.setText(productDTO.getProName()+""+productDTO.getSubName());
        // The row tag carries the current product to the click listener, which is replaced on each
        // bind.
        itemView.setTag(productDTO);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Product dto = (Product) view.getTag();
                Bundle bundle = new Bundle();
                bundle.putSerializable(KKMconfig.id, dto);
                Intent intent = new Intent();
                // Opens the same detail screen as GoodsViewHolder, but the extra under
                // KKMconfig.id is a Product rather than a GoodsDTO.
                intent.setClass(view.getContext(), GoodsDetailActivity.class);
                intent.putExtras(bundle);
                view.getContext().startActivity(intent);
            }
        });
        // Concatenation sends the text "null" to Picasso when the logo is missing.
        Picasso.get().load(productDTO.getLogo()+"").into(my_shop_img);
    }

    public MyShopAdapter getMyShopAdapter() {
        return myShopAdapter;
    }

    public void setMyShopAdapter(MyShopAdapter myShopAdapter) {
        this.myShopAdapter = myShopAdapter;
    }

}

/*
 * Binds one limited-time purchase row from a GoodsDTO, showing title, sold count and a price split
 * across two text views: an integer part with a trailing dot, and a two-digit fraction. Views are
 * looked up once in the constructor, and setData fills them on each bind. The buy-now button
 * carries the goods object as its tag, and a tap opens the goods detail screen with that object as
 * a serializable extra under KKMconfig.id. setmOnClick, setGoodsAdapter and setmContext only store
 * references.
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
import com.norrotec.app.adapt.GoodsAdapter;
import com.norrotec.app.utils.KKMconfig;
import com.norrotec.app.wshop.bean.dto.GoodsDTO;

import java.text.SimpleDateFormat;

public class GoodsBuyLimitViewHolder extends BaseViewHolder<GoodsDTO> {

    private Context mContext;
    private GoodsAdapter goodsAdapter;
    private  TextView goods_title_buy;
    private  TextView goods_price_head_buy;
    private  TextView goods_price_end_buy;
    private  TextView goods_count_buy;
    private  TextView goods_buy_now;
    private  ImageView goods_img_buy;

    public void setGoodsAdapter(GoodsAdapter goodsAdapter) {
        this.goodsAdapter = goodsAdapter;
    }
    public interface ItemOnClick {
        void onClick(final Context context, int position, GoodsDTO data);
    }
    private ItemOnClick mOnClick=null;

    public GoodsBuyLimitViewHolder(ViewGroup parent) {
        super(parent, R.layout.goods_buy_limit_item);

        // Looking views up here once lets repeated binds on a recycled row reuse them.
        goods_title_buy = (TextView)itemView.findViewById(R.id.goods_title_buy);
        goods_price_head_buy = (TextView)itemView.findViewById(R.id.goods_price_head_buy);
        goods_price_end_buy = (TextView)itemView.findViewById(R.id.goods_price_end_buy);
        goods_count_buy = (TextView)itemView.findViewById(R.id.goods_count_buy);
        goods_buy_now = (TextView)itemView.findViewById(R.id.goods_buy_now);
        goods_img_buy = (ImageView)itemView.findViewById(R.id.goods_img_buy);
    }
    public  void setmOnClick(ItemOnClick mOnClick){
        this.mOnClick=mOnClick;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void setData(final GoodsDTO data) {

        // Price is in cents: split into the integer part and the last two digits
        String price=String.valueOf(data.getPerPrice());
        // Example: a per price of 12345 has five digits, so the head shows "123." and the end
        // shows "45".
        if (price.length()>2&&price!=null){
            goods_price_head_buy.setText(price.substring(0,price.length()-2)+".");
            goods_price_end_buy.setText(""+price.substring(price.length()-2,price.length()));
        }else if (price.length()>1){
            goods_price_head_buy.setText("0.");
            goods_price_end_buy.setText(price);
        }else {
            // A single digit is padded to two places, so 7 gives "0." and "07", and 0 reads "0.00"
            // across the two views.
            goods_price_head_buy.setText("0.");
            goods_price_end_buy.setText("0"+price);
        }

        String start=data.getStartTime();
        String end=data.getEndTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Prefixing "" shows the sold count as text and turns a null into "null".
        goods_count_buy.setText(""+data.getSaledCount());
        goods_title_buy.setText(data.getName());

        // Tagging the button with the current item lets the listener read the item bound last,
        // even after the row is recycled.
        goods_buy_now.setTag(data);
        goods_buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDTO goodsDTO1 = (GoodsDTO)v.getTag();
                Bundle bundle = new Bundle();
                // The whole goods object is serialized into the Intent under KKMconfig.id.
                bundle.putSerializable(KKMconfig.id, goodsDTO1);
                Intent intent = new Intent();
                intent.setClass(v.getContext(), GoodsDetailActivity.class);
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });

    }
}

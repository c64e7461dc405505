/*
 * Binds one GoodsDTO into a goods_item row of an easyrecyclerview list. The constructor inflates
 * the layout and caches its views once. setData then runs for each bound item: it fills the price,
 * sales, comment and title views, rewires the row click and starts the logo load. The price's
 * string form is split into a whole part ending in "." and a two-character fractional part, each
 * shown in its own view. A row tap reads the bound goods back from the row's tag and opens
 * GoodsDetailActivity with it.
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
import com.squareup.picasso.Picasso;

public class GoodsViewHolder extends BaseViewHolder<GoodsDTO> {


    ///设置条目点击事件
    public interface ItemOnClick {
        public void onClick(Context context, int id, GoodsDTO dto);
    }

    private TextView goods_title;
    private TextView goods_price_head;
    private TextView goods_price_end;
    private TextView good_shop_name;
    private TextView good_comment;
    private ImageView goods_img;
    private Context mContext;
    private ItemOnClick mOnClick = null;
    private GoodsAdapter goodsAdapter;

    /**
     * BaseViewHolder inflates R.layout.goods_item into itemView, so the lookups below can run once
     * here and be reused every time the recycled row is rebound.
     */
    public GoodsViewHolder(ViewGroup parent) {
        super(parent, R.layout.goods_item);
        //获取TextView
        goods_title = (TextView) itemView.findViewById(R.id.goods_title);
        goods_price_head = (TextView) itemView.findViewById(R.id.goods_price_head);
        goods_price_end = (TextView) itemView.findViewById(R.id.goods_price_end);
        good_shop_name = (TextView) itemView.findViewById(R.id.good_shop_name);
        good_comment = (TextView) itemView.findViewById(R.id.good_comment);
        goods_img = (ImageView) itemView.findViewById(R.id.goods_img);
    }

    public void setmOnClick(ItemOnClick itemOnClick) {
        mOnClick = itemOnClick;
    }

    public void setmContext(Context c) {
        mContext = c;
    }


    public void setGoodsAdapter(GoodsAdapter goodsAdapter) {
        this.goodsAdapter = goodsAdapter;
    }

    @Override
    public void setData(GoodsDTO goodsDTO) {
        // Treats the last two characters of the price string as the decimals: "1234" gives "12."
        // and "34", "56" gives "0." and "56", and "7" gives "0." and "07".
        String str = String.valueOf(goodsDTO.getPerPrice());
        if( str.length()>2 && str!=null){
            goods_price_head.setText(str.substring(0,str.length()-2)+".");
            goods_price_end.setText(""+str.substring(str.length()-2,str.length()));
        }else if(str.length()>1){
            goods_price_head.setText("0.");
            goods_price_end.setText(""+str);
        }else{
            goods_price_head.setText("0.");
            goods_price_end.setText("0"+str);
        }
        //商品销量
        good_shop_name.setText("销量"+goodsDTO.getSaledCount());
        //商品评论数
        good_comment.setText("评论"+goodsDTO.getCommentCount());
        //商品名称
        goods_title.setText(goodsDTO.getName());
        // The tag is overwritten on each bind, so the listener always reads the item currently
        // shown, not the one bound when the listener was first made.
        itemView.setTag(goodsDTO);
        itemView.setOnClickListener(new View.OnClickListener() {
            //商品详情
            @Override
            public void onClick(View view) {
                GoodsDTO dto = (GoodsDTO) view.getTag();
                Bundle bundle = new Bundle();
                // The whole DTO travels as a Serializable extra under the KKMconfig.id key, so the
                // detail screen gets every field without a second lookup.
                bundle.putSerializable(KKMconfig.id, dto);
                Intent intent = new Intent();
                // Uses the row view's own context, so the launch does not depend on setmContext
                // having been called.
                intent.setClass(view.getContext(), GoodsDetailActivity.class);
                intent.putExtras(bundle);
                view.getContext().startActivity(intent);
            }
        });
        // The string concatenation passes the text "null" rather than a null reference to Picasso
        // when the goods has no logo.
        Picasso.get().load(goodsDTO.getLogo()+"").into(goods_img);
    }

}

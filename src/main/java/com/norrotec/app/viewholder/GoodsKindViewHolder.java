/*
 * Binds one row that shows up to two products side by side, taken from a GoodsBean's left and
 * right entries, with list price, sales count, comment count, logo and name for each side. Views
 * are looked up on each bind inside setData. A tap on a side's show container is passed, with that
 * side's Product, to the ItemOnClick registered via setmOnClick, and is ignored if none is set.
 * When the right product is absent, the right column is hidden, its container is set to a white
 * background and its click listener is removed. A recycled row therefore keeps no right-side tap
 * target from an earlier item.
 */
package com.norrotec.app.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.R;
import com.norrotec.app.adapt.GoodsKindAdapter;
import com.norrotec.app.bean.GoodsBean;
import com.norrotec.app.wshop.bean.Product;
import com.squareup.picasso.Picasso;

public class GoodsKindViewHolder extends BaseViewHolder<GoodsBean> {

    private Context context;
    private GoodsKindAdapter goodsKindAdapter;

    //公用左侧初始全显示
    private ImageView goods_left_img;
    private TextView goods_left_content;
    private TextView goods_left_money;
    private TextView goods_left_end1;
    private TextView goods_left_end2;
    private LinearLayout goods_left_show;


    //公用右侧初始全隐藏
    private ImageView goods_right_img;
    private TextView goods_right_content;
    private TextView goods_right_money;
    private TextView goods_right_end1;
    private TextView goods_right_end2;
    private LinearLayout goods_right_show;

    private LinearLayout goods_right_liner;

    public interface ItemOnClick {
        void onClick(final Context context, Product data);
    }
    /**
     * The callback starts as null. The listeners check it on each tap, so taps before setmOnClick
     * is called are ignored.
     */
    private ItemOnClick mOnClick=null;

    public GoodsKindViewHolder(ViewGroup parent) {
        super(parent, R.layout.goods_kind_item);

    }
    @Override
    public void setData(GoodsBean data) {
        super.setData(data);

        // All lookups repeat on each bind, so these fields hold views only after the first
        // setData.
        goods_left_img = (ImageView) itemView.findViewById(R.id.goods_left_img);
        goods_right_img = (ImageView) itemView.findViewById(R.id.goods_right_img);

        goods_left_content = (TextView) itemView.findViewById(R.id.goods_left_content);
        goods_right_content = (TextView) itemView.findViewById(R.id.goods_right_content);
        goods_left_money = (TextView) itemView.findViewById(R.id.goods_left_money);
        goods_right_money = (TextView) itemView.findViewById(R.id.goods_right_money);
        goods_left_end1 = (TextView) itemView.findViewById(R.id.goods_left_end1);
        goods_left_end2 = (TextView) itemView.findViewById(R.id.goods_left_end2);
        goods_right_end1 = (TextView) itemView.findViewById(R.id.goods_right_end1);
        goods_right_end2 = (TextView) itemView.findViewById(R.id.goods_right_end2);

        goods_right_liner = (LinearLayout) itemView.findViewById(R.id.goods_right_liner);
        goods_left_show = (LinearLayout) itemView.findViewById(R.id.goods_left_show);
        goods_right_show = (LinearLayout) itemView.findViewById(R.id.goods_right_show);

        // Either side may be null, and each side is filled only when its product is present.
        final Product leftBean=data.getLeftBean();
        final Product rightBean=data.getRightBean();

        if (leftBean!=null){
            // The list price is shown as the raw value with a "" prefix, so null reads as "null".
            // No decimal splitting is applied.
            goods_left_money.setText(""+leftBean.getListPrice());
            // Each count follows a fixed label, so a sale count of 12 appears as the label
            // followed by "12".
            goods_left_end1.setText("商品销量:"+leftBean.getSaleCount());
            goods_left_end2.setText("商品评价:"+leftBean.getCommentCount());
            // Picasso loads the logo into the left image asynchronously, so the picture can appear
            // after the text is set.
            Picasso.get().load(leftBean.getLogo()).into(goods_left_img);
            goods_left_content.setText(""+leftBean.getProName());

            goods_left_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is read when the tap happens, so one registered after binding
                    // still receives the left product.
                    if (mOnClick!=null){
                        mOnClick.onClick(v.getContext(),leftBean);
                    }
                }
            });
        }
        if (rightBean!=null){
            goods_right_money.setText(""+rightBean.getListPrice());
            goods_right_end1.setText("商品销量:"+rightBean.getSaleCount());
            goods_right_end2.setText("商品评价:"+rightBean.getCommentCount());
            // Visibility and the grey outline are set on each bind that has a right product,
            // because an earlier bind of this recycled row may have hidden and recoloured these
            // views in the else branch.
            goods_right_liner.setVisibility(View.VISIBLE);
            goods_right_show.setBackground(getContext().getResources().getDrawable(R.drawable.squareness_square_grey_line));
            Picasso.get().load(rightBean.getLogo()).into(goods_right_img);
            goods_right_content.setText(""+rightBean.getProName());
            goods_right_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClick!=null){
                        mOnClick.onClick(v.getContext(),rightBean);
                    }
                }
            });
        }else{
            // Hiding the right container and painting the show area white marks the empty half.
            goods_right_liner.setVisibility(View.GONE);
            goods_right_show.setBackgroundColor(getContext().getResources().getColor(R.color.white));//颜色区分
            // Removing the listener stops a tap on the empty right half from reporting the product
            // of an earlier bind.
            goods_right_show.setOnClickListener(null);
        }


    }

    public void setGoodsKindAdapter(GoodsKindAdapter goodsKindAdapter) {
        this.goodsKindAdapter = goodsKindAdapter;
    }

    public void setmContext(Context mContext) {
        this.context = mContext;
    }
    /**
     * Replacing the callback affects rows already bound, because their listeners read this field
     * on each tap.
     */
    public  void setmOnClick(ItemOnClick mOnClick){
        this.mOnClick=mOnClick;
    }
}

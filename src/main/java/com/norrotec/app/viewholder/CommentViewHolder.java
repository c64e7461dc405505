/*
 * Binds one order comment (OrderComment) into a review row: a five-star score, a masked phone
 * number, the content, a formatted time and an avatar image. The constructor looks up the views
 * once and saves each star's starting background and the avatar's starting drawable. setData
 * restores those first and then applies the new record, so recycled rows never keep stars or
 * pictures from an earlier comment. setmContext must be called before binding any comment scored 1
 * to 5, because the red star drawable is loaded through that context. Both type labels are hidden
 * at creation, and setData does not touch them.
 */
package com.norrotec.app.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.R;
import com.norrotec.app.adapt.CommentAdapter;
import com.norrotec.app.utils.StringUtil;
import com.norrotec.app.wshop.bean.OrderComment;
import com.squareup.picasso.Picasso;

public class CommentViewHolder extends BaseViewHolder<OrderComment> {

    private Context mContext;
    private CommentViewHolder.ItemOnClick mOnClick = null;
    private ImageView comment_img;
    private ImageView start1;
    private ImageView start2;
    private ImageView start3;
    private ImageView start4;
    private ImageView start5;
    private TextView comment_phone;
    private TextView comment_time;
    private TextView comment_content;
    private TextView comment_type2;
    private TextView comment_type1;

    private CommentAdapter goodsAdapter;
    private Drawable[] startBgs;
    private Drawable commentImgDefault;

    public void setGoodsAdapter(CommentAdapter goodsAdapter) {
        this.goodsAdapter = goodsAdapter;
    }

    public CommentViewHolder(ViewGroup parent) {
        super(parent, R.layout.comment_item);
        comment_img = itemView.findViewById(R.id.comment_img);
        start1 = itemView.findViewById(R.id.start1);
        start2 = itemView.findViewById(R.id.start2);
        start3 = itemView.findViewById(R.id.start3);
        start4 = itemView.findViewById(R.id.start4);
        start5 = itemView.findViewById(R.id.start5);
        // The backgrounds are saved in star order, so startBgs[0] belongs to start1 and
        // startBgs[4] to start5, and the reset in setData depends on this order.
        startBgs = new Drawable[]{start1.getBackground(), start2.getBackground(), start3.getBackground(),
                start4.getBackground(), start5.getBackground()};
        commentImgDefault = comment_img.getDrawable();
        comment_phone = itemView.findViewById(R.id.comment_phone);
        comment_time = itemView.findViewById(R.id.comment_time);
        comment_content = itemView.findViewById(R.id.comment_content);
        comment_type2 = itemView.findViewById(R.id.comment_type2);
        comment_type1 = itemView.findViewById(R.id.comment_type1);
        comment_type1.setVisibility(View.GONE);
        comment_type2.setVisibility(View.GONE);
    }


    public void setmOnClick(CommentViewHolder.ItemOnClick mOnClick) {
        this.mOnClick = mOnClick;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void setData(OrderComment data) {
        // All five stars must be reset first because the switch below only turns stars red and
        // never turns them back. Without this, a row reused after a 5-star comment would keep five
        // red stars for a 2-star one.
        start1.setBackground(startBgs[0]);
        start2.setBackground(startBgs[1]);
        start3.setBackground(startBgs[2]);
        start4.setBackground(startBgs[3]);
        start5.setBackground(startBgs[4]);
        // Light up stars from the score downwards (intentional fall-through)
        switch (data.getScore()){
            case 5:
                start5.setBackground(mContext.getResources().getDrawable(R.drawable.redstars));
            case 4:
                start4.setBackground(mContext.getResources().getDrawable(R.drawable.redstars));
            case 3:
                start3.setBackground(mContext.getResources().getDrawable(R.drawable.redstars));
            case 2:
                start2.setBackground(mContext.getResources().getDrawable(R.drawable.redstars));
            case 1:
                start1.setBackground(mContext.getResources().getDrawable(R.drawable.redstars));
                break;
        }
        String mobile = data.getMobile();
        // For example, "13812345678" shows "138****5678", and null or shorter numbers clear the
        // field.
        if(mobile!=null&&mobile.length()>=11){
            comment_phone.setText(mobile.substring(0,3)+"****"+mobile.substring(7,11));
        }else {
            comment_phone.setText("");
        }
        comment_content.setText(""+data.getContent());
        comment_time.setText(""+ StringUtil.formatTime3(data.getCreateDate()));
        // Only a non-null, non-empty avatar string starts a Picasso load into the image view.
        if(data.getAvatar()!=null&&data.getAvatar().length()>0){
            Picasso.get().load(""+data.getAvatar()).into(comment_img);
        }else {
            // Cancelling first stops a load still running for the row's previous avatar from
            // arriving after the default image is set.
            Picasso.get().cancelRequest(comment_img);
            comment_img.setImageDrawable(commentImgDefault);
        }
    }
    public interface ItemOnClick {
        void onClick(Context context, int position, OrderComment data);
    }
}

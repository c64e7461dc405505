/*
 * Binds one list row that shows up to two design cases side by side, taken from the left and right
 * entries of a DesignBean. All view lookups and listener wiring happen in setData on each bind, so
 * setData is the single place where the row is filled. A tap on a side's show view is passed, with
 * that side's case, to the ItemOnClick registered through setmOnClick. If no callback is set, the
 * tap does nothing.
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
import com.norrotec.app.adapt.DesignAdapter;
import com.norrotec.app.bean.DesignBean;
import com.norrotec.app.wshop.bean.DecorateCase;
import com.squareup.picasso.Picasso;

public class DesignViewHolder extends BaseViewHolder<DesignBean> {

    private Context context;
    private DesignAdapter designAdapter;

    private ImageView design_left_img;
    private ImageView design_right_img;

    private TextView design_left_content;
    private TextView design_left_show;
    private TextView design_right_content;
    private TextView design_right_show;
    private LinearLayout design_right_liner;

    public DesignViewHolder(ViewGroup parent) {
        super(parent, R.layout.design_item);
    }
    @Override
    public void setData(DesignBean data) {
        super.setData(data);

        // Views are looked up again on each bind instead of being cached in the constructor, so
        // these fields only hold views after setData has run at least once.
        design_left_img = (ImageView) itemView.findViewById(R.id.design_left_img);
        design_right_img = (ImageView) itemView.findViewById(R.id.design_right_img);

        design_left_content = (TextView) itemView.findViewById(R.id.design_left_content);
        design_left_show = (TextView) itemView.findViewById(R.id.design_left_show);
        design_right_content = (TextView) itemView.findViewById(R.id.design_right_content);
        design_right_show = (TextView) itemView.findViewById(R.id.design_right_show);
        design_right_liner = (LinearLayout) itemView.findViewById(R.id.design_right_liner);

        // Either side may be null, and each side is filled only when its bean is present.
        final DecorateCase leftBean=data.getLeftBean();
        final DecorateCase rightBean=data.getRightBean();

        if (leftBean!=null){
            Picasso.get().load(leftBean.getLogo()).into(design_left_img);
            // Prefixing an empty string turns a null name into the text "null" instead of
            // throwing.
            design_left_content.setText(""+leftBean.getFullName());
            design_left_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback field is read when the tap happens, so a listener set after
                    // binding still receives clicks.
                    if (mOnClick!=null)
                        mOnClick.onClick(v.getContext(),leftBean);
                }
            });
        }
        // Setting VISIBLE again here matters on a recycled row, because an earlier bind with no
        // right case may have hidden this container.
        if (rightBean!=null){
            design_right_liner.setVisibility(View.VISIBLE);
            Picasso.get().load(rightBean.getLogo()).into(design_right_img);
            design_right_content.setText(""+rightBean.getFullName());
            design_right_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClick!=null)
                        mOnClick.onClick(v.getContext(),rightBean);
                }
            });
        }else{
            design_right_liner.setVisibility(View.GONE);
        }
    }

    public void setDesignAdapter(DesignAdapter designAdapter) {
        this.designAdapter = designAdapter;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Callback contract: it receives the tapped view's context and the case bound to the side that
     * was tapped.
     */
    public interface ItemOnClick {
        void onClick(Context context, DecorateCase data);
    }

    private ItemOnClick mOnClick=null;
    public  void setmOnClick(ItemOnClick mOnClick){
        this.mOnClick=mOnClick;
    }
}

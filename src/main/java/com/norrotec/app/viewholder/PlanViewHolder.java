/*
 * Binds one DecorateCase into a plan_item row. It shows the case's full name, its price followed
 * by "万元" and its logo, loaded by Picasso. The constructor caches three views; the row gets no
 * click handling.
 */
package com.norrotec.app.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.R;
import com.norrotec.app.adapt.PlanAdapter;
import com.norrotec.app.wshop.bean.DecorateCase;
import com.squareup.picasso.Picasso;

public class PlanViewHolder extends BaseViewHolder<DecorateCase> {


    private TextView plan_name;
    private ImageView plan_img;
    private TextView plan_content;
    private TextView plan_url;
    private Context mContext;

    private PlanAdapter planAdapter;
    public PlanViewHolder(ViewGroup parent) {
        super(parent, R.layout.plan_item);
        plan_name = (TextView) itemView.findViewById(R.id.plan_name);
        plan_img = (ImageView) itemView.findViewById(R.id.plan_img);
        // The plan_content field holds the view whose id is plan_price, which is where setData
        // writes the price.
        plan_content = (TextView) itemView.findViewById(R.id.plan_price);
    }

    @Override
    protected int getDataPosition() {
        // Only delegates to BaseViewHolder, so it returns the same position the base class
        // computes.
        return super.getDataPosition();
    }

    public void setmContext(Context c) {
        mContext = c;
    }


    @Override
    public void setData(DecorateCase data) {
        plan_name.setText("" + data.getFullName());
        // A price of 12 shows as "12万元"; a null price shows as "null万元".
        plan_content.setText(data.getPrice() + "万元");
        Picasso.get().load("" + data.getLogo()).into(plan_img);
    }

    public PlanAdapter getPlanAdapter() {
        return planAdapter;
    }

    public void setPlanAdapter(PlanAdapter planAdapter) {
        this.planAdapter = planAdapter;
    }

}

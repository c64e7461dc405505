package com.norrotec.app.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.R;
import com.norrotec.app.adapt.PlanAdapter;
import com.norrotec.app.wshop.bean.DecorateCase;

/**
 * Row holder for PlanAdapter that inflates plan_item for a DecorateCase. setmContext and
 * setPlanAdapter only store their arguments.
 */
public class PlanViewHolder extends BaseViewHolder<DecorateCase> {


    private TextView plan_name;
    private ImageView plan_img;
    private TextView plan_content;
    private TextView plan_url;
    private Context mContext;

    private PlanAdapter planAdapter;
    public PlanViewHolder(ViewGroup parent) {
        super(parent, R.layout.plan_item);

    }

    @Override
    protected int getDataPosition() {
        // Returns the BaseViewHolder value unchanged.
        return super.getDataPosition();
    }

    public void setmContext(Context c) {
        mContext = c;
    }


    @Override
    public void setData(DecorateCase data) {

    }

    public PlanAdapter getPlanAdapter() {
        return planAdapter;
    }

    public void setPlanAdapter(PlanAdapter planAdapter) {
        this.planAdapter = planAdapter;
    }

}

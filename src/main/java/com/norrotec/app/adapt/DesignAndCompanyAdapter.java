/*
 * Recycler adapter that mixes two row kinds in one list. getViewType picks the type from each
 * item's class: DecorateCompanyVO items get FindCompanyViewHolder and everything else gets
 * FindDesignViewHolder. OnCreateViewHolder maps that type back to the matching holder.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norrotec.app.viewholder.FindCompanyViewHolder;
import com.norrotec.app.viewholder.FindDesignViewHolder;
import com.norrotec.app.wshop.bean.DecorateCompanyVO;

import java.security.InvalidParameterException;

public class DesignAndCompanyAdapter extends EasyRecyclerArrayAdapter {
    private Context mContext;
    // 设计师
    private static final int DESIGN = 2;
    // 公司
    private static final int COMPANY = 1;

    public DesignAndCompanyAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getViewType(int position) {
        // Any item that is not a DecorateCompanyVO, including null, is treated as a designer row.
        if(getItem(position) instanceof DecorateCompanyVO){
            return COMPANY;
        }else{
            return DESIGN;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch(viewType){
            case COMPANY:
                return new FindCompanyViewHolder(parent);
            case DESIGN:
                return new FindDesignViewHolder(parent);
            default:
                // getViewType only yields 1 or 2, so any other type reaching here is rejected.
                throw new InvalidParameterException();
        }
    }
}

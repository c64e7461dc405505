/*
 * Shows one MenuRespDto per row as its menu name.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.R;
import com.norrotec.app.wshop.lkkbean.MenuRespDto;

//开奖商品类别
public class MenuAdapter extends RecyclerArrayAdapter<MenuRespDto> {
    public MenuAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of the inflated item layout is cast to TextView, so that layout must be a bare
        // TextView or binding throws ClassCastException.
        return new BaseViewHolder<MenuRespDto>(parent, R.layout.item) {
            @Override
            public void setData(MenuRespDto data) {
                ((TextView) itemView).setText(data.getMenuName());
            }
        };
    }
}

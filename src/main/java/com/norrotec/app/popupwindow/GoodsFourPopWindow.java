/*
 * Builds a non-focusable drop-down panel with two grids, one of brands and one of materials, plus
 * cancel and submit buttons. The caller supplies one click listener, which is wired to both
 * buttons and handed to both grid adapters, so the caller tells clicks apart by the view that was
 * clicked. A tap on the blank area is forwarded as a click on the caller's heading text view, so
 * that view's handler decides what happens to the panel. Getters expose both grids and both
 * adapters so the caller can read or refresh them.
 */
package com.norrotec.app.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.adapt.GoodsGridEndAdapter;
import com.norrotec.app.adapt.GoodsGridTopAdapter;
import com.norrotec.app.wshop.bean.GoodsBrand;
import com.norrotec.app.wshop.bean.GoodsMaterial;

import java.util.List;

public class GoodsFourPopWindow extends PopupWindow {
    private TextView good_text_top4;
    private ListView mListView;
    private GoodsGridTopAdapter topAdapter;
    private GoodsGridEndAdapter endAdapter;
    private List<GoodsBrand> listGoods;
    private List<GoodsMaterial> listMeterial;
    /**
     * The one listener shared by both buttons and both adapters.
     */
    private View.OnClickListener clickListener;
    private View pop_blank;

    public GridView getSelect_goods_one_grid() {
        return select_goods_one_grid;
    }

    public GridView getSelect_goods_two_grid() {
        return select_goods_two_grid;
    }

    public GoodsGridTopAdapter getTopAdapter() {
        return topAdapter;
    }

    public GoodsGridEndAdapter getEndAdapter() {
        return endAdapter;
    }

    private GridView select_goods_one_grid;
    private GridView select_goods_two_grid;

    private Context context;

    private LayoutInflater inflater;

    public GoodsFourPopWindow(Context context, List<GoodsBrand> listGoods, List<GoodsMaterial> listMeterial,
                              View.OnClickListener listener, TextView good_text_top4) {
        super(context);
        // The inflater comes from the caller's context and must exist before init runs.
        inflater = LayoutInflater.from(context);
        this.listGoods = listGoods;
        this.listMeterial = listMeterial;
        this.context = context;
        this.good_text_top4 = good_text_top4;
        init(listener);
    }

    @SuppressLint("InflateParams")
    private void init(View.OnClickListener listener) {
        this.clickListener = listener;
        View view = inflater.inflate(R.layout.popwindow_goods_top_four, null);
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // Not focusable, and outside touches are not used to dismiss it, so closing is left to the
        // caller's code.
        setFocusable(false);
        setOutsideTouchable(false);
        // An alpha of 64 out of 255 gives a mostly see-through white backdrop.
        setBackgroundDrawable(new ColorDrawable(Color.argb(64, 255, 255, 255)));

        TextView goods_select_cancle = (TextView) view.findViewById(R.id.goods_select_cancle);
        TextView goods_select_submit = (TextView) view.findViewById(R.id.goods_select_submit);
        goods_select_cancle.setOnClickListener(listener);
        goods_select_submit.setOnClickListener(listener);

        select_goods_one_grid = (GridView) view.findViewById(R.id.select_goods_one_grid);
        select_goods_two_grid = (GridView) view.findViewById(R.id.select_goods_two_grid);
        pop_blank = view.findViewById(R.id.pop_blank);

        // Each adapter receives the list object stored by the constructor, together with the
        // shared listener.
        topAdapter = new GoodsGridTopAdapter(context, listGoods, clickListener);
        select_goods_one_grid.setAdapter(topAdapter);
        endAdapter = new GoodsGridEndAdapter(context, listMeterial, clickListener);
        select_goods_two_grid.setAdapter(endAdapter);
        pop_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the tap to the heading view's own click handler.
                good_text_top4.performClick();
            }
        });
    }
}

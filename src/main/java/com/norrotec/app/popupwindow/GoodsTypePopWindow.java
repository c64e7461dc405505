/*
 * Builds a non-focusable drop-down panel that shows goods types in one grid. The adapter routes
 * clicks to a listener supplied by the caller. A tap on the blank area is forwarded as a click on
 * the caller's heading text view. setListType lets the caller swap in a new type list after
 * construction. It updates the stored list and the adapter's list together, so getListType returns
 * what is shown.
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
import com.norrotec.app.adapt.GoodsTypeAdapter;
import com.norrotec.app.wshop.bean.GoodsType;

import java.util.List;

public class GoodsTypePopWindow extends PopupWindow {
    private TextView good_text_top4;
    private ListView mListView;
    private GoodsTypeAdapter topAdapter;
    private List<GoodsType> listType;
    private View.OnClickListener clickListener;
    private View pop_blank;

    public GridView getSelect_goods_one_grid() {
        return select_goods_one_grid;
    }

    public GoodsTypeAdapter getTopAdapter() {
        return topAdapter;
    }

    private GridView select_goods_one_grid;

    private Context context;

    private LayoutInflater inflater;

    public GoodsTypePopWindow(Context context, List<GoodsType> listType,
                              View.OnClickListener listener, TextView good_text_top4) {
        super(context);
        // The inflater comes from the caller's context and must be set before init runs.
        inflater = LayoutInflater.from(context);
        this.listType = listType;
        this.context = context;
        this.good_text_top4 = good_text_top4;
        init(listener);
    }

    @SuppressLint("InflateParams")
    private void init(View.OnClickListener listener) {
        this.clickListener = listener;
        View view = inflater.inflate(R.layout.popwindow_goods_type, null);
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // Not focusable, and outside touches are not used to dismiss it, so closing is left to the
        // caller.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.argb(64, 255, 255, 255)));

        // The field name matches the two-grid panel, but here it holds the type grid.
        select_goods_one_grid = (GridView) view.findViewById(R.id.select_goods_type);
        pop_blank = view.findViewById(R.id.pop_blank);

        topAdapter = new GoodsTypeAdapter(context, listType, clickListener);
        select_goods_one_grid.setAdapter(topAdapter);
        pop_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the tap to the heading view's own click handler.
                good_text_top4.performClick();
            }
        });
    }

    public void setListType(List<GoodsType> listType) {
        // Null or empty lists are ignored, so the panel keeps its last non-empty list. For
        // example, passing an empty list after a list of five types leaves all five shown.
        if (listType != null && listType.size() > 0) {
            this.listType = listType;
            topAdapter.setList(listType);
            // Asks the grid to redraw with the new rows.
            topAdapter.notifyDataSetChanged();
        }
    }

    public List<GoodsType> getListType() {
        return listType;
    }
}

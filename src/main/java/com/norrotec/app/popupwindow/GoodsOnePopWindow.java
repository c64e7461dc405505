/*
 * Builds a non-focusable drop-down panel holding one list of strings. Row clicks reach a
 * caller-supplied listener through the adapter, not through an item click listener on the list
 * view. A tap on the blank area is forwarded as a click on the caller's heading text view when one
 * was given, so that view's handler decides what happens to the panel.
 */
package com.norrotec.app.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.adapt.GoodsListStringAdapter;

import java.util.List;

public class GoodsOnePopWindow extends PopupWindow {
    private TextView top_one_text;
    private ListView mListView;
    private GoodsListStringAdapter mAdapter;
    private List<String> list;
    private Context context;
    private View.OnClickListener clickListener;
    private View top_pop_one_blank;

    public ListView getmListView() {
        return mListView;
    }

    private LayoutInflater inflater;

    public GoodsOnePopWindow(Context context, List<String> list, View.OnClickListener listener, TextView top_one_text) {
        super(context);
        // The inflater comes from the caller's context and must be set before init runs.
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        this.top_one_text = top_one_text;
        init(listener);
    }

    @SuppressLint("InflateParams")
    private void init(View.OnClickListener listener) {
        this.clickListener = listener;
        View view = inflater.inflate(R.layout.popwindow_goods_top_one, null);
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // Not focusable, and outside touches are not used to dismiss it, so closing is left to the
        // caller.
        setFocusable(false);
        setOutsideTouchable(false);
        // An alpha of 64 out of 255 gives a mostly see-through white backdrop.
        setBackgroundDrawable(new ColorDrawable(Color.argb(64, 255, 255, 255)));

        mListView = (ListView) view.findViewById(R.id.top_one_listview);
        top_pop_one_blank = view.findViewById(R.id.top_pop_one_blank);
        // The listener goes to the adapter, which attaches it to the rows it creates.
        mAdapter = new GoodsListStringAdapter(context, list, clickListener);

        mListView.setAdapter(mAdapter);
        top_pop_one_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a heading view, taps on the blank area do nothing.
                if (top_one_text != null) {
                    top_one_text.performClick();
                }
            }
        });
    }

}

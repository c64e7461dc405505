/*
 * Shows a full-width list of strings and reports the one picked. A tap writes the adapter's row
 * text into the target text view when one is set and closes the window. It then posts a message
 * with the tag as what and, as obj, the item text taken from the list given to the constructor.
 * changelist replaces only the rows the adapter shows.
 */
package com.norrotec.app.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrotec.app.R;
import com.norrotec.app.adapt.ListStringAdapter;
import com.norrotec.app.app.MyApplication;

import java.util.List;

public class ListSexPopWindow extends BasePopupWindow {
    private TextView textContent;
    private ListView mListView;
    private ListStringAdapter mAdapter;
    private Handler handler;
    //列表
    private List<String> list;
    //标签
    private int tag = 0;

    /**
     * Field initializers run before the constructor body, so this inflater is ready when init is
     * called.
     */
    private LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());

    public ListSexPopWindow(Context context, TextView textContent, List<String> list, Handler handler, int tag) {
        super(context);
        this.textContent = textContent;
        this.handler = handler;
        this.list = list;
        this.tag = tag;
        // init hands the list to the adapter right away, so the fields must be assigned before
        // this call.
        init();
    }

    @SuppressLint("InflateParams")
    private void init() {
        View view = inflater.inflate(R.layout.popwindow_list_string, null);
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mListView = (ListView) view.findViewById(R.id.pop_list);
        mAdapter = new ListStringAdapter(MyApplication.getInstance(), list, Color.BLACK);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (textContent != null) {
                    // The row text comes from the adapter's current list.
                    textContent.setText("" + mAdapter.getList().get(position));
                }
                dismiss();
                if (handler != null) {
                    // The message text is read from the list field, which changelist does not
                    // replace.
                    handler.obtainMessage(tag, "" + list.get(position)).sendToTarget();
                }
            }
        });
    }

    /**
     * Swaps the rows the adapter shows and asks the list view to redraw.
     */
    public void changelist(List<String> list) {
        mAdapter.setList(list);
        mAdapter.notifyDataSetChanged();
    }

    public ListStringAdapter getmAdapter() {
        return mAdapter;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}

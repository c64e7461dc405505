/*
 * Shows a full-width list of display strings, paired index by index with a list of tag objects.
 * Tapping row i writes the adapter's string at i into the target text view, closes the window, and
 * posts a message with the tag as what and element i of listTag as obj. The two lists must be in
 * the same order. listTag must hold at least as many elements as there are rows.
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

public class ListObjectPopWindow extends BasePopupWindow {
    private TextView textContent;
    private ListView mListView;
    private ListStringAdapter mAdapter;
    private Handler handler;
    //列表
    private List<String> list;
    private List<Object> listTag;
    //标签
    private int tag = 0;

    /**
     * Field initializers run before the constructor body, so this inflater is ready when init is
     * called.
     */
    private LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());

    public ListObjectPopWindow(Context context, TextView textContent, List<String> list, List<Object> listTag,
                               Handler handler, int tag) {
        super(context);
        this.textContent = textContent;
        this.handler = handler;
        this.list = list;
        this.listTag = listTag;
        this.tag = tag;
        init();
    }

    /**
     * Lets one window fill different text views; the next tap writes into the view set most
     * recently.
     */
    public void setTextContent(TextView textContent) {
        this.textContent = textContent;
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
                    // The row text is read from the adapter, so it follows any list passed to
                    // changelist.
                    textContent.setText("" + mAdapter.getList().get(position));
                }
                dismiss();
                if (handler != null) {
                    // Example: rows [a, b] with tags [10, 20]; tapping b posts obj 20.
                    handler.obtainMessage(tag, listTag.get(position)).sendToTarget();
                }
            }
        });
    }

    /**
     * Replaces both lists together. listTag is cast to a list of objects, so the caller must pass
     * a List in the same order as the new strings.
     */
    public void changelist(List<String> list, Object listTag) {
        this.listTag = (List<Object>) listTag;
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

/*
 * Shows a full-width drop-down list of strings and reports the one picked. The constructor stores
 * the target text view, handler and tag, then builds the list. A tap writes the item into the text
 * view, closes the window, and posts a message with the tag as what and the item text as obj. The
 * text view and handler may each be null; the step that needs the null one is then skipped.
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

public class EditListNoTitlePopWindow extends BasePopupWindow {
    private TextView textContent;
    private ListView mListView;
    private ListStringAdapter mAdapter;
    private Handler handler;
    //列表
    private List<String> list;
    //标签
    private int tag = 0;

    /**
     * Field initializers run before the constructor body, so the inflater built from the
     * application instance is ready when init is called.
     */
    private LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());

    public EditListNoTitlePopWindow(Context context, TextView textContent, List<String> list, Handler handler, int
            tag) {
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
        View view = inflater.inflate(R.layout.spiner_window_layout, null);
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        mListView = (ListView) view.findViewById(R.id.listview);
        // The adapter starts on the same list object that the click handler indexes by position.
        mAdapter = new ListStringAdapter(MyApplication.getInstance(), list, Color.BLACK);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (textContent != null) {
                    // Prefixing an empty string turns a null item into the text null instead of
                    // passing null to setText.
                    textContent.setText("" + list.get(position));
                }
                dismiss();
                if (handler != null) {
                    // The message is sent to the handler's own target, and the item text travels
                    // as obj.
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

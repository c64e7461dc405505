/*
 * Turns a list into one-TextView rows for a ListView or GridView. getView inflates the layout only
 * when no view is recycled, finds the TextView by textId and fills it from getText. Subclasses
 * supply getText and may restyle the row in onBind, which runs last.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrotec.app.R;

import java.util.List;

/**
 * Base of the list and grid adapters that show one TextView per item. The TextView carries its item
 * as tag and its position under R.id.tag_first, and sends taps to the listener when there is one.
 */
public abstract class TextListAdapter<T> extends BaseAdapter {
    protected Context context;
    private List<T> list;
    private View.OnClickListener listener;
    private int layout, textId;

    public TextListAdapter(Context context, List<T> list, View.OnClickListener listener, int layout, int textId) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        this.layout = layout;
        this.textId = textId;
    }

    protected abstract String getText(T item);

    /** Styles a bound row; nothing by default. */
    protected void onBind(TextView text, int position) {
    }

    /**
     * Returns the live list, so subclasses can read items by position.
     */
    public List<T> getList() {
        return list;
    }

    /**
     * Only swaps the reference; call notifyDataSetChanged for the view to pick up the new list.
     */
    public void setList(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        TextView text = convertView.findViewById(textId);
        T item = list.get(position);
        text.setText(getText(item));
        text.setTag(item);
        // Both tags are reset on every bind because a recycled view still carries the previous
        // row's item and position.
        text.setTag(R.id.tag_first, position);
        if (listener != null) {
            text.setOnClickListener(listener);
        }
        // Runs after the id lookup and tagging, so an override may change the TextView's id
        // without breaking this bind.
        onBind(text, position);
        return convertView;
    }
}

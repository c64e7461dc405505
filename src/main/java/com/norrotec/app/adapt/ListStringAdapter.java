/*
 * Shows each string as it is in list_string_item rows, painting every row with the one colour
 * given at construction.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.widget.TextView;

import com.norrotec.app.R;

import java.util.List;

/**
 * Plain string rows in one text colour. Rows take no click listener, so the ListView's item clicks
 * reach them.
 */
public class ListStringAdapter extends TextListAdapter<String> {
    /**
     * A colour value passed straight to setTextColor, not a resource id.
     */
    private int textColor;

    public ListStringAdapter(Context context, List<String> list, int textColor) {
        super(context, list, null, R.layout.list_string_item, R.id.list_string_text);
        this.textColor = textColor;
    }

    @Override
    protected String getText(String item) {
        return item;
    }

    @Override
    protected void onBind(TextView text, int position) {
        text.setTextColor(textColor);
    }
}

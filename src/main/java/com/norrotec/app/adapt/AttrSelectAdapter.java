/*
 * Subclasses supply a row's title, its value list and each value's label. This class draws the
 * rows, records choices and calls onSelChange after each tap. Choices live in selMap, a TreeMap
 * keyed by row index, so iterating it visits chosen rows in ascending row order; getSelValues and
 * the subclasses' id strings depend on that. Every tap rebinds all rows through
 * notifyDataSetChanged, so the colors always follow selMap.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.R;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Base of the goods detail's choice lists: one row per attribute with its values as tags, at most one
 * chosen per row (red). selMap maps a row to the index of its chosen value. With canCancel a second
 * tap on the chosen value clears the row.
 */
public abstract class AttrSelectAdapter<T, V> extends RecyclerArrayAdapter<T> {
    /**
     * Keys are data positions and values are indexes into that row's getValues list; a row absent
     * from the map has no choice. The indexes refer to the rows and value lists as they were
     * bound.
     */
    protected Map<Integer, Integer> selMap = new TreeMap<>();
    private boolean canCancel;

    public AttrSelectAdapter(Context context, boolean canCancel) {
        super(context);
        this.canCancel = canCancel;
    }

    protected abstract String getTitle(T item);

    protected abstract List<V> getValues(T item);

    protected abstract String getName(V value);

    /** Called after every change of the choice. */
    protected abstract void onSelChange();

    /** The chosen values, in row order. */
    protected List<V> getSelValues() {
        // Example: selMap {0→2, 3→0} yields value 2 of row 0, then value 0 of row 3.
        List<V> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : selMap.entrySet()) {
            list.add(getValues(getItem(entry.getKey())).get(entry.getValue()));
        }
        return list;
    }

    /** Whether the row at position has a chosen value. */
    public boolean isSel(int position) {
        return selMap.containsKey(position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<T>(parent, R.layout.goods_detail_add_line) {
            @Override
            public void setData(T data) {
                ((TextView) itemView.findViewById(R.id.add_title_name)).setText(getTitle(data));
                FlowLayout flow = itemView.findViewById(R.id.id_flowlayout);
                // Clearing first is needed because a recycled row view still holds the tags of the
                // row it showed before.
                flow.removeAllViews();
                final int row = getDataPosition();
                List<V> values = getValues(data);
                // A null value list gives a row with only its title.
                for (int i = 0; values != null && i < values.size(); i++) {
                    TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item, flow, false);
                    tv.setText(getName(values.get(i)));
                    // Integer.equals also covers rows absent from selMap, where get returns null,
                    // so those rows show no value as chosen.
                    final boolean sel = Integer.valueOf(i).equals(selMap.get(row));
                    tv.setBackgroundColor(getContext().getResources().getColor(sel ? R.color.red_qmf_bg : R.color.gey_qmf_line));
                    tv.setTextColor(getContext().getResources().getColor(sel ? R.color.white : R.color.text_333));
                    // These final copies let the click listener capture the loop index and the
                    // row.
                    final int index = i;
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // sel was fixed when the row was bound. It stays accurate because
                            // every tap rebinds the rows. Without canCancel, tapping the chosen
                            // value just stores the same index again.
                            if (sel && canCancel) {
                                selMap.remove(row);
                            } else {
                                selMap.put(row, index);
                            }
                            // Rebinding every row removes the old highlight in this row and draws
                            // the new one.
                            notifyDataSetChanged();
                            onSelChange();
                        }
                    });
                    flow.addView(tv);
                }
            }
        };
    }
}

/*
 * Gives subclasses one hook, getTexts, and writes its array by index into the four fixed
 * profit_item views at each bind.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norrotec.app.R;

/**
 * Base of the record lists shown on profit_item rows: each item gives the texts of
 * profit_itme_phone, profit_itme_money, profit_itme_time and profit_itme_des, in that order.
 */
public abstract class RecordAdapter<T> extends RecyclerArrayAdapter<T> {
    /**
     * The order of these ids fixes what each index of getTexts means.
     */
    private static final int[] IDS = {R.id.profit_itme_phone, R.id.profit_itme_money, R.id.profit_itme_time, R.id.profit_itme_des};

    public RecordAdapter(Context context) {
        super(context);
    }

    /**
     * Must return at least four entries; fewer throw ArrayIndexOutOfBoundsException at bind, and
     * extra entries are ignored.
     */
    protected abstract String[] getTexts(T item);

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<T>(parent, R.layout.profit_item) {
            @Override
            public void setData(T data) {
                // Called once per bind, so the texts are always built fresh from the item.
                String[] texts = getTexts(data);
                for (int i = 0; i < IDS.length; i++) {
                    ((TextView) itemView.findViewById(IDS[i])).setText(texts[i]);
                }
            }
        };
    }
}

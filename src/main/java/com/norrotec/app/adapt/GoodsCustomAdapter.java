/*
 * Binds custom items through AttrSelectAdapter, each item's cusList being its choosable values.
 * Every derived result is built from getSelValues, so entries follow row order. After every tap,
 * OnSkuChangeListener receives selMap and the chosen values. The id builders leave a trailing
 * comma, and with nothing chosen they return an empty string, while the other builders return an
 * empty collection.
 */
package com.norrotec.app.adapt;

import android.content.Context;
import android.text.TextUtils;

import com.norrotec.app.bean.JGoodsDescBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Custom items of a made-to-order product. The chosen values give the overlay images, the name tags,
 * the cusIds ("12,15,") and the skuStr of their akav ids ("4:7,9:2,").
 */
public class GoodsCustomAdapter extends AttrSelectAdapter<JGoodsDescBean.CustomItem, JGoodsDescBean.CustomItem.CustomItemValue> {
    /**
     * Optional; while it is unset, taps only update the rows.
     */
    private OnSkuChangeListener listener;

    public interface OnSkuChangeListener {
        void OnSkuChange(Map<Integer, Integer> selMap, List<JGoodsDescBean.CustomItem.CustomItemValue> values);
    }

    public GoodsCustomAdapter(Context context, boolean canCancel) {
        super(context, canCancel);
    }

    public void setOnSkuChangeListener(OnSkuChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Same as isSel: whether the row at position has a chosen value.
     */
    public boolean isSelFirst(int position) {
        return isSel(position);
    }

    public String getCusIds() {
        StringBuilder sb = new StringBuilder();
        for (JGoodsDescBean.CustomItem.CustomItemValue value : getSelValues()) {
            sb.append(value.getCusId()).append(",");
        }
        return sb.toString();
    }

    public String getSkuStr() {
        StringBuilder sb = new StringBuilder();
        for (JGoodsDescBean.CustomItem.CustomItemValue value : getSelValues()) {
            sb.append(value.getAkav()).append(",");
        }
        return sb.toString();
    }

    public List<String> getImgUrls() {
        List<String> urls = new ArrayList<>();
        for (JGoodsDescBean.CustomItem.CustomItemValue value : getSelValues()) {
            // Values without an image path are skipped, so the list can be shorter than the number
            // of choices.
            if (!TextUtils.isEmpty(value.getAvImgPath())) {
                urls.add(value.getAvImgPath());
            }
        }
        return urls;
    }

    /**
     * LinkedHashMap keeps row order. If two chosen values share an akName, one entry remains: it
     * holds the later row's value in the first row's slot.
     */
    public Map<String, String> getTagMap() {
        Map<String, String> map = new LinkedHashMap<>();
        for (JGoodsDescBean.CustomItem.CustomItemValue value : getSelValues()) {
            map.put(value.getAkName(), value.getAvName());
        }
        return map;
    }

    @Override
    protected String getTitle(JGoodsDescBean.CustomItem item) {
        return item.getAkName();
    }

    @Override
    protected List<JGoodsDescBean.CustomItem.CustomItemValue> getValues(JGoodsDescBean.CustomItem item) {
        return item.getCusList();
    }

    @Override
    protected String getName(JGoodsDescBean.CustomItem.CustomItemValue value) {
        return value.getAvName();
    }

    @Override
    protected void onSelChange() {
        if (listener != null) {
            // selMap is the live map rather than a copy, so the listener sees later changes as
            // well.
            listener.OnSkuChange(selMap, getSelValues());
        }
    }
}

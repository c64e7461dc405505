/*
 * Each DeepCustom row offers its deepCustomList, whose elements are also DeepCustom objects, as
 * its values. AttrSelectAdapter records the choices, and this class turns them into id strings,
 * image lists and tags in row order. After each tap OnSkuChangeListener receives the live selMap
 * and the chosen values. The id builders end with a trailing comma, and an empty choice yields
 * empty results.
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
 * Deep-custom items: each top-level item is a row, its deepCustomList the values to choose from. The
 * chosen values give the overlay images, the name tags, the cusIds (dcIds, "3,8,") and the skuStr
 * ("akId:avId," each).
 */
public class GoodsDeepCustomAdapter extends AttrSelectAdapter<JGoodsDescBean.DeepCustom, JGoodsDescBean.DeepCustom> {
    private OnSkuChangeListener listener;

    public interface OnSkuChangeListener {
        void OnSkuChange(Map<Integer, Integer> selMap, List<JGoodsDescBean.DeepCustom> values);
    }

    public GoodsDeepCustomAdapter(Context context, boolean canCancel) {
        super(context, canCancel);
    }

    public void setOnSkuChangeListener(OnSkuChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Plain alias of getSelValues.
     */
    public List<JGoodsDescBean.DeepCustom> getSelList() {
        return getSelValues();
    }

    public String getCusIds() {
        StringBuilder sb = new StringBuilder();
        for (JGoodsDescBean.DeepCustom value : getSelValues()) {
            sb.append(value.getDcId()).append(",");
        }
        return sb.toString();
    }

    public String getSkuStr() {
        StringBuilder sb = new StringBuilder();
        for (JGoodsDescBean.DeepCustom value : getSelValues()) {
            // Example: values with akId 4/avId 7 and akId 9/avId 2 give "4:7,9:2,".
            sb.append(value.getAkId()).append(":").append(value.getAvId()).append(",");
        }
        return sb.toString();
    }

    public List<String> getImgUrls() {
        List<String> urls = new ArrayList<>();
        for (JGoodsDescBean.DeepCustom value : getSelValues()) {
            // Values without a preImgPath add nothing.
            if (!TextUtils.isEmpty(value.getPreImgPath())) {
                urls.add(value.getPreImgPath());
            }
        }
        return urls;
    }

    /**
     * Unlike the other builders, this one reads selMap directly. The tag name comes from the row's
     * akName and the value name from the chosen child. A repeated akName keeps one entry holding
     * the later value.
     */
    public Map<String, String> getTagMap() {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<Integer, Integer> entry : selMap.entrySet()) {
            JGoodsDescBean.DeepCustom row = getItem(entry.getKey());
            map.put(row.getAkName(), row.getDeepCustomList().get(entry.getValue()).getAvName());
        }
        return map;
    }

    @Override
    protected String getTitle(JGoodsDescBean.DeepCustom item) {
        return item.getAkName();
    }

    @Override
    protected List<JGoodsDescBean.DeepCustom> getValues(JGoodsDescBean.DeepCustom item) {
        return item.getDeepCustomList();
    }

    @Override
    protected String getName(JGoodsDescBean.DeepCustom value) {
        return value.getAvName();
    }

    @Override
    protected void onSelChange() {
        if (listener != null) {
            // The live selMap is passed, not a copy.
            listener.OnSkuChange(selMap, getSelValues());
        }
    }
}

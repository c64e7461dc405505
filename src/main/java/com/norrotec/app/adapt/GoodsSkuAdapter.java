/*
 * Binds a standard product's SKU attributes through AttrSelectAdapter. After every tap it builds
 * an item id from the chosen values and reports it together with selMap. The hosting screen can
 * look that id up with getCurerentSelSkuItem against the skus list given at construction.
 */
package com.norrotec.app.adapt;

import android.content.Context;

import com.norrotec.app.bean.JGoodsDescBean;

import java.util.List;
import java.util.Map;

/**
 * SKU attributes of a standard product. A choice is reported with its item id, "akId:avId;" per
 * attribute in row order, which is how a Sku's itemId names its attribute values.
 */
public class GoodsSkuAdapter extends AttrSelectAdapter<JGoodsDescBean.SkuAttr, JGoodsDescBean.SkuAttr.SkuAttrValue> {
    /**
     * Candidate SKUs searched by getCurerentSelSkuItem, held as passed.
     */
    private List<JGoodsDescBean.Sku> skus;
    private OnTalSelChangeListener listener;

    public interface OnTalSelChangeListener {
        void onTalSelChange(Map<Integer, Integer> selMap, String itemId);
    }

    public GoodsSkuAdapter(Context context, List<JGoodsDescBean.Sku> skus, boolean canCancel) {
        super(context, canCancel);
        this.skus = skus;
    }

    public void setOnTalSelChangeListener(OnTalSelChangeListener listener) {
        this.listener = listener;
    }

    /** The Sku whose itemId is the given one, or null. */
    public JGoodsDescBean.Sku getCurerentSelSkuItem(String itemId) {
        // Linear scan with an exact string match. A partial choice builds a shorter id, which
        // finds a Sku only if one has exactly that id.
        for (JGoodsDescBean.Sku sku : skus) {
            if (itemId.equals(sku.getItemId())) {
                return sku;
            }
        }
        return null;
    }

    @Override
    protected String getTitle(JGoodsDescBean.SkuAttr item) {
        return item.getAkName();
    }

    @Override
    protected List<JGoodsDescBean.SkuAttr.SkuAttrValue> getValues(JGoodsDescBean.SkuAttr item) {
        return item.getValList();
    }

    @Override
    protected String getName(JGoodsDescBean.SkuAttr.SkuAttrValue value) {
        return value.getAvName();
    }

    @Override
    protected void onSelChange() {
        StringBuilder itemId = new StringBuilder();
        // TreeMap order makes the pairs follow row order. For example, rows 0 and 1 holding akId
        // 4/avId 7 and akId 9/avId 2 give "4:7;9:2;". A row with no choice is simply left out.
        for (Map.Entry<Integer, Integer> entry : selMap.entrySet()) {
            JGoodsDescBean.SkuAttr attr = getItem(entry.getKey());
            itemId.append(attr.getAkId()).append(":").append(attr.getValList().get(entry.getValue()).getAvId()).append(";");
        }
        if (listener != null) {
            // The id is sent even when it is empty, e.g. after the last choice is cancelled.
            listener.onTalSelChange(selMap, itemId.toString());
        }
    }
}

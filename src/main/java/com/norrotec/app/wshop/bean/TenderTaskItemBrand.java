/*
 * Pairs a tender item, by id and name, with one brand for it; unlike most beans here it has no
 * BaseEntity parent.
 */
package com.norrotec.app.wshop.bean;

/**
 * A brand offered for a tender item; brandId 0 is a brand typed in by the user.
 */
public class TenderTaskItemBrand {
    private Integer ttItemId;
    private String itemName;
    /**
     * Primitive int, so an object whose brand was never set also reads 0, which looks the same as
     * the typed-in case.
     */
    private int brandId;
    private String brandName;

    public Integer getTtItemId() {
        return ttItemId;
    }

    public void setTtItemId(Integer ttItemId) {
        this.ttItemId = ttItemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

}

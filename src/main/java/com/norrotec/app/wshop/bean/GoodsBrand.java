/*
 * Pairs a brand id with its display name. The boxed id stays null when absent, where an int field
 * would read as 0.
 */
package com.norrotec.app.wshop.bean;

/**
 * A brand of /rest/constant/gbrand.
 */
public class GoodsBrand {
    private Integer brandId;
    private String brandName;

    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}

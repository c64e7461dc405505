package com.norrotec.app.wshop.bean;

/**
 * A brand of /rest/constant/gbrand.
 */
public class GoodsBrand {
    private String brandName;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}

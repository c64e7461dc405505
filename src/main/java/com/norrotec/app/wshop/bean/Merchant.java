/*
 * Holds only a merchant's logo and name. Unlike the BaseEntity records, it is not Serializable.
 */
package com.norrotec.app.wshop.bean;

/**
 * A merchant of /rest/merchant/get.
 */
public class Merchant {
    private String logo;
    private String merName;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMerName() {
        return merName;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

}

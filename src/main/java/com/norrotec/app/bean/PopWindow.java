/*
 * Carries one chosen attribute as a pair of string ids, with no checks; either may be null until
 * it is set.
 */
package com.norrotec.app.bean;

/**
 * The sku choice that popup.SkuPopupWindow posts to the goods screen: attribute key and value ids.
 */
public class PopWindow {
    private String akId;
    private String avId;

    public String getAkId() {
        return akId;
    }

    public void setAkId(String akId) {
        this.akId = akId;
    }

    public String getAvId() {
        return avId;
    }

    public void setAvId(String avId) {
        this.avId = avId;
    }

}

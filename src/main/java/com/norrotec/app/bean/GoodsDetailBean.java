/*
 * Groups two string IDs, akId and avId, with a reference to a TextView, all through plain getters
 * and setters.
 */
package com.norrotec.app.bean;

import android.widget.TextView;

public class GoodsDetailBean {
    private String akId;
    private String avId;
    private TextView showText;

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

    public TextView getShowText() {
        return showText;
    }

    public void setShowText(TextView showText) {
        this.showText = showText;
    }
}

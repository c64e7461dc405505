/*
 * Names a themed category and its background image, keyed by catId. It is Serializable, so it can
 * be passed to another screen as an Intent extra; all fields stay null until set.
 */
package com.norrotec.app.wshop.bean.dto;

import java.io.Serializable;

/**
 * A special (themed category) of /rest/special/list.
 */
public class Special implements Serializable {
    private Integer catId;
    private String speName;
    private String bgImg;

    public Integer getCatId() {
        return catId;
    }

    public void setCatId(Integer catId) {
        this.catId = catId;
    }

    public String getSpeName() {
        return speName;
    }

    public void setSpeName(String speName) {
        this.speName = speName;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

}

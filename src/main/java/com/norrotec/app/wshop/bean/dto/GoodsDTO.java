/*
 * Adds list-display data to a Product: a name, a unit price, a sales count and a sale window given
 * as start and end time strings.
 */
package com.norrotec.app.wshop.bean.dto;

import com.norrotec.app.wshop.bean.Product;

/**
 * A goods item of the home and goods lists; perPrice is in cents. A Product, because GoodsViewHolder
 * hands it to GoodsDetailActivity as one.
 */
public class GoodsDTO extends Product {
    private String name;
    private Long perPrice;
    /**
     * Boxed, so it is null when unset, and unboxing null into an int throws NullPointerException.
     */
    private Integer saledCount;
    /**
     * Both times stay as text in whatever format they were set with, so parse them before
     * comparing.
     */
    private String startTime;
    private String endTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getPerPrice() {
        return perPrice;
    }

    public void setPerPrice(Long perPrice) {
        this.perPrice = perPrice;
    }

    public Integer getSaledCount() {
        return saledCount;
    }

    public void setSaledCount(Integer saledCount) {
        this.saledCount = saledCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}

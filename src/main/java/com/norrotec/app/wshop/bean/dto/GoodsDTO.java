package com.norrotec.app.wshop.bean.dto;

import java.io.Serializable;

/**
 * A goods item of the home and goods lists; perPrice is in cents.
 */
public class GoodsDTO implements Serializable {
    private String name;
    private String logo;
    private Long perPrice;
    private Integer saledCount;
    private Integer commentCount;
    private String startTime;
    private String endTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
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

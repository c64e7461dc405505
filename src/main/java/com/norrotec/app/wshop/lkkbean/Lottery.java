/*
 * Holds one entry of the lottery list: a product reference, title, image, price, sales and winning
 * figures, with every field kept as text. It is Serializable, so it can be handed to another
 * screen in an Intent extra.
 */
package com.norrotec.app.wshop.lkkbean;

import java.io.Serializable;

/**
 * A lottery of /rest/lkk/lottery/list; state "1" is won.
 */
public class Lottery implements Serializable {
    private String productid;
    /**
     * A string, so test it with "1".equals(state), which also copes with null; == compares
     * references, and comparing with the number 1 never matches.
     */
    private String state;
    private String title;
    private String imgUrl;
    private String price;
    /**
     * Counts arrive as strings, so a value such as "100" must be parsed before any arithmetic.
     */
    private String saleNum;
    private String winningNum;
    private String winningPrice;

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getWinningNum() {
        return winningNum;
    }

    public void setWinningNum(String winningNum) {
        this.winningNum = winningNum;
    }

    public String getWinningPrice() {
        return winningPrice;
    }

    public void setWinningPrice(String winningPrice) {
        this.winningPrice = winningPrice;
    }

}

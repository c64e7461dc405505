/*
 * Wraps the single address of the page where a lottery order is paid.
 */
package com.norrotec.app.wshop.lkkbean;

/**
 * The pay page of a lottery order.
 */
public class OrderUnified {
    private String payUrl;

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

}

/*
 * Records one order entered in a lottery: its order code, the buyer's mobile and when it was
 * placed. It is Serializable, so it can be passed between screens.
 */
package com.norrotec.app.wshop.lkkbean;

import java.io.Serializable;
import java.util.Date;

/**
 * An order taking part in a lottery.
 */
public class LotteryOrder implements Serializable {
    private String orderCode;
    private String mobile;
    /**
     * The getter returns the stored mutable Date itself, not a copy.
     */
    private Date createDate;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}

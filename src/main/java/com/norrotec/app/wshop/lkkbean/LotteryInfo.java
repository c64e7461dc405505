/*
 * Extends Lottery with lists of orders and details plus an amount, all set and read without checks
 * or copying. The lists are shared with the caller by reference.
 */
package com.norrotec.app.wshop.lkkbean;

import java.util.List;

public class LotteryInfo extends Lottery {

    private static final long serialVersionUID = -6721226847240137078L;

    private List<LotteryOrder> orders;

    private List<LotteryDetail> details;

    /**
     * Held as a String, so any numeric parsing or formatting falls to callers.
     */
    private String amount;

    public String getAmount() {
        return amount;
    }

    public List<LotteryDetail> getDetails() {
        return details;
    }

    public List<LotteryOrder> getOrders() {
        return orders;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDetails(List<LotteryDetail> details) {
        this.details = details;
    }

    public void setOrders(List<LotteryOrder> orders) {
        this.orders = orders;
    }
}

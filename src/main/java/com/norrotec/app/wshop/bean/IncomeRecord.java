/*
 * Holds one income row: an amount, a description and a creation time.
 */
package com.norrotec.app.wshop.bean;

import java.util.Date;

/**
 * A row of the income detail list.
 */
public class IncomeRecord {
    /**
     * The amount is a boxed Long, so unboxing a null amount throws NullPointerException.
     */
    private Long money;
    private String des;
    /**
     * The stored Date is returned as is, so a caller that changes it changes this row.
     */
    private Date createDate;

    public Long getMoney() {
        return money;
    }

    public void setMoney(Long money) {
        this.money = money;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}

/*
 * Holds one past withdrawal for display: the account it went to, the amount, its status text and
 * when it was made. It does no formatting itself.
 */
package com.norrotec.app.wshop.bean;

import java.util.Date;

/**
 * A row of the withdrawal record list.
 */
public class WithdrawalRecordBean {
    private String accountName;
    private Long amount;
    private String status;
    /**
     * The getter returns the stored mutable Date itself, so a caller that changes it changes this
     * record.
     */
    private Date createDate;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}

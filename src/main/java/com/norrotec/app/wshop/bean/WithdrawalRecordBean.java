package com.norrotec.app.wshop.bean;

/**
 * A row of the withdrawal record list.
 */
public class WithdrawalRecordBean {
}

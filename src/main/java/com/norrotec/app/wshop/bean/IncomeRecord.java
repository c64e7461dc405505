package com.norrotec.app.wshop.bean;

/**
 * A row of the income detail list.
 */
public class IncomeRecord {
}

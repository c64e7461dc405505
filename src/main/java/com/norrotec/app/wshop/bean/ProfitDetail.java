/*
 * Holds one profit line for a user: user and source-user ids, a profit amount and a running total
 * as Double, a description string and a telephone string. Accessors only store and return values.
 */
package com.norrotec.app.wshop.bean;

public class ProfitDetail extends BaseEntity {

    private static final long serialVersionUID = 8550450654078863248L;
    /**
     * 用户ID
     **/
    private Long userId;
    /**
     * 来源用户ID
     **/
    private Long sourceUserId;
    /**
     * 收益日期
     **/
    private String des;
    /**
     * 收益
     **/
    private Double profitPrice;
    /**
     * 累计收益
     **/
    private Double profitPriceSum;
    /**
     * 电话
     **/
    private String telephone;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getSourceUserId() {
        return sourceUserId;
    }

    public void setSourceUserId(Long sourceUserId) {
        this.sourceUserId = sourceUserId;
    }

    /**
     * 收益
     */
    public Double getProfitPrice() {
        // Double amounts carry binary rounding, so summing 0.1 and 0.2 gives 0.30000000000000004.
        return profitPrice;
    }

    public void setProfitPrice(Double profitPrice) {
        this.profitPrice = profitPrice;
    }

    /**
     * 收益日期
     */
    public String getDes() {
        return des;
    }

    /**
     * des is stored as free text, with no date parsing or format check.
     */
    public void setDes(String des) {
        this.des = des;
    }

    /**
     * 累计收益
     */
    public Double getProfitPriceSum() {
        return profitPriceSum;
    }

    /**
     * The total is stored as passed; nothing here adds profitPrice to it.
     */
    public void setProfitPriceSum(Double profitPriceSum) {
        this.profitPriceSum = profitPriceSum;
    }

    /**
     * 电话
     */
    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}

/*
 * Holds one user's referral settings: user id, referral code, recommending user, two profit rates
 * and two 0/1 flags stored as Short. Accessors store and return values with no validation, so
 * every field can be null.
 */
package com.norrotec.app.wshop.bean;

public class Extension extends BaseEntity {

    private static final long serialVersionUID = 8550450654078863248L;
    /**
     * 用户ID
     **/
    private Long userId;
    /**
     * 推广码
     **/
    private Integer extendCode;
    /**
     * 推荐人
     **/
    private Long recommendUserId;
    /**
     * 利润率
     **/
    private Double profitRate;
    /**
     * 非永久推荐人利润率
     **/
    private Double reserveProfitRate;
    /**
     * 是否是永久推荐人 0-否 1-是
     **/
    private Short isPermanent;
    /**
     * 是否是专属推荐人 0-否 1-是
     **/
    private Short isBelongRecommender;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * extendCode is an Integer, so a code written with leading zeros loses them.
     */
    public Integer getExtendCode() {
        return extendCode;
    }

    public void setExtendCode(Integer extendCode) {
        this.extendCode = extendCode;
    }

    public Long getRecommendUserId() {
        return recommendUserId;
    }

    public void setRecommendUserId(Long recommendUserId) {
        this.recommendUserId = recommendUserId;
    }

    /**
     * Returned exactly as set. No range is enforced, so values above 1 or below 0 pass through.
     */
    public Double getProfitRate() {
        return profitRate;
    }

    public void setProfitRate(Double profitRate) {
        this.profitRate = profitRate;
    }

    /**
     * 非永久推荐人利润率
     */
    public Double getReserveProfitRate() {
        return reserveProfitRate;
    }

    public void setReserveProfitRate(Double reserveProfitRate) {
        this.reserveProfitRate = reserveProfitRate;
    }

    /**
     * 是否是永久推荐人 0-否 1-是
     */
    public Short getIsPermanent() {
        // This is a boxed Short that is null when unset, and unboxing a null for a comparison with
        // 0 or 1 throws.
        return isPermanent;
    }

    public void setIsPermanent(Short isPermanent) {
        this.isPermanent = isPermanent;
    }

    /**
     * 是否是专属推荐人 0-否 1-是
     */
    public Short getIsBelongRecommender() {
        // Same null rule as isPermanent; nothing here ties the two flags together.
        return isBelongRecommender;
    }

    public void setIsBelongRecommender(Short isBelongRecommender) {
        this.isBelongRecommender = isBelongRecommender;
    }

}

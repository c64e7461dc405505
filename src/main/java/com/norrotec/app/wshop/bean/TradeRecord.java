/*
 * Holds one earnings-ledger entry: id, owning user, creation time, consume and commission amounts
 * as Long, a profit rate, source user and order, status, remark and type. It also holds three more
 * Long amounts for total profit, feed and remaining money. Every member only stores or returns a
 * value and no amount is derived from another, so the totals agree only as far as the code that
 * sets them makes them agree.
 */
package com.norrotec.app.wshop.bean;

import java.util.Date;

public class TradeRecord extends BaseEntity {

    private static final long serialVersionUID = -7835822812959446322L;
    /**
     * 收益流水ID
     **/
    private Integer tnId;
    /**
     * 用户ID
     **/
    private Integer userId;
    /**
     * 创建时间
     **/
    private Date createDate;
    /**
     * 消费金额
     **/
    private Long consumeMoney;
    /**
     * 佣金金额
     **/
    private Long commissionMoney;
    /**
     * 利润率
     **/
    private Double profitRate;
    /**
     * 源用户ID
     **/
    private Integer srcUser;
    /**
     * 源订单ID
     **/
    private Integer srcOrder;
    /**
     * 状态
     **/
    private Integer status;
    /**
     * 备注
     **/
    private String remark;
    /**
     * 类型
     **/
    private Integer tnType;

    /**
     * Total profit is not computed from commissionMoney by this class.
     */
    private Long profitTotalMoney;

    /**
     * feedMoney and remainMoney are plain stored values; no method subtracts one from the other.
     */
    private Long feedMoney;

    private Long remainMoney;

    /**
     * 收益流水ID
     */
    public Integer getTnId() {
        return tnId;
    }

    public void setTnId(Integer tnId) {
        this.tnId = tnId;
    }

    /**
     * 用户ID
     */
    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * 创建时间
     */
    public Date getCreateDate() {
        // Returns the stored Date itself, so edits through the returned object change this record.
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * 消费金额
     */
    public Long getConsumeMoney() {
        return consumeMoney;
    }

    /**
     * Long amounts hold whole numbers only; no scale is applied here.
     */
    public void setConsumeMoney(Long consumeMoney) {
        this.consumeMoney = consumeMoney;
    }

    /**
     * 佣金金额
     */
    public Long getCommissionMoney() {
        return commissionMoney;
    }

    public void setCommissionMoney(Long commissionMoney) {
        this.commissionMoney = commissionMoney;
    }

    /**
     * 利润率
     */
    public Double getProfitRate() {
        return profitRate;
    }

    /**
     * The rate is stored as given, with no range check.
     */
    public void setProfitRate(Double profitRate) {
        this.profitRate = profitRate;
    }

    /**
     * 源用户ID
     */
    public Integer getSrcUser() {
        return srcUser;
    }

    public void setSrcUser(Integer srcUser) {
        this.srcUser = srcUser;
    }

    /**
     * 源订单ID
     */
    public Integer getSrcOrder() {
        return srcOrder;
    }

    public void setSrcOrder(Integer srcOrder) {
        this.srcOrder = srcOrder;
    }

    /**
     * 状态
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * status and tnType are Integer codes whose allowed values this class does not list.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * 备注
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 类型
     */
    public Integer getTnType() {
        return tnType;
    }

    public void setTnType(Integer tnType) {
        this.tnType = tnType;
    }

    public Long getProfitTotalMoney() {
        return profitTotalMoney;
    }

    public void setProfitTotalMoney(Long profitTotalMoney) {
        this.profitTotalMoney = profitTotalMoney;
    }

    public Long getFeedMoney() {
        return feedMoney;
    }

    public void setFeedMoney(Long feedMoney) {
        this.feedMoney = feedMoney;
    }

    public Long getRemainMoney() {
        return remainMoney;
    }

    public void setRemainMoney(Long remainMoney) {
        this.remainMoney = remainMoney;
    }
}

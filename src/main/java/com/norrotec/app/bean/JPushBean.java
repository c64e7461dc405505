/*
 * Holds a flat summary of counts, money totals, a grade and loosely typed ids and names. Each
 * field is read and written only through its own getter and setter, with no logic or checks
 * between them.
 */
package com.norrotec.app.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding,
 * removing or retyping a field makes earlier serialized copies unreadable. The Object fields must
 * hold Serializable values when written, or serialization throws NotSerializableException.
 */
public class JPushBean implements Serializable {
    private int deviceCount;
    /**
     * Money totals are ints, so no fractional amount can be held, and any unit convention is left
     * to callers.
     */
    private int commissionMoney;
    private int consumeMoney;
    private Object merId;
    /**
     * noPurposeCount, unknownCount, mediumCount and strongCount are independent ints; nothing here
     * keeps them summed to customerCount or any other total.
     */
    private int noPurposeCount;
    private String comName;
    private Object userIdStr;
    private int merchantCount;
    private int customerCount;
    private int grade;
    private int unknownCount;
    private int mediumCount;
    private int strongCount;
    private Object merName;
    private Object userId;

    public String getComName() {
        return comName;
    }

    public int getCommissionMoney() {
        return commissionMoney;
    }

    public int getConsumeMoney() {
        return consumeMoney;
    }

    public int getCustomerCount() {
        return customerCount;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public int getGrade() {
        return grade;
    }

    public int getMediumCount() {
        return mediumCount;
    }

    public Object getMerId() {
        return merId;
    }

    public Object getMerName() {
        return merName;
    }

    public int getMerchantCount() {
        return merchantCount;
    }

    public int getNoPurposeCount() {
        return noPurposeCount;
    }

    public int getStrongCount() {
        return strongCount;
    }

    public int getUnknownCount() {
        return unknownCount;
    }

    public Object getUserId() {
        return userId;
    }

    public Object getUserIdStr() {
        return userIdStr;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public void setCommissionMoney(int commissionMoney) {
        this.commissionMoney = commissionMoney;
    }

    public void setConsumeMoney(int consumeMoney) {
        this.consumeMoney = consumeMoney;
    }

    public void setCustomerCount(int customerCount) {
        this.customerCount = customerCount;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setMediumCount(int mediumCount) {
        this.mediumCount = mediumCount;
    }

    public void setMerId(Object merId) {
        this.merId = merId;
    }

    public void setMerName(Object merName) {
        this.merName = merName;
    }

    public void setMerchantCount(int merchantCount) {
        this.merchantCount = merchantCount;
    }

    public void setNoPurposeCount(int noPurposeCount) {
        this.noPurposeCount = noPurposeCount;
    }

    public void setStrongCount(int strongCount) {
        this.strongCount = strongCount;
    }

    public void setUnknownCount(int unknownCount) {
        this.unknownCount = unknownCount;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public void setUserIdStr(Object userIdStr) {
        this.userIdStr = userIdStr;
    }
}

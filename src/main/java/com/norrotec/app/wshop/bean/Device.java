/*
 * Holds one device with its code, review status, apply date, a conf string, its Shop and a
 * UserStaticVO. It is Serializable through BaseEntity.
 */
package com.norrotec.app.wshop.bean;

import com.norrotec.app.wshop.bean.dto.UserStaticVO;

import java.util.Date;

/**
 * A merchant's device of /rest/device/list|get. checkStatus: 10 in service, 1 pending, 2 rejected.
 */
public class Device extends BaseEntity {
    private Integer devId;
    private String devCode;
    /**
     * The status is a primitive int, so an absent status reads as 0, which is none of the 10, 1 or
     * 2 in the class note.
     */
    private int checkStatus;
    /**
     * The stored Date is returned as is, so a caller that changes it changes this record.
     */
    private Date applyDate;
    /**
     * conf is an opaque string that this class never parses.
     */
    private String conf;
    private Shop shop;
    /**
     * Java serialization of a Device also writes this object and shop, so both types must be
     * Serializable or writing fails.
     */
    private UserStaticVO userStaticVO;

    public Integer getDevId() {
        return devId;
    }

    public void setDevId(Integer devId) {
        this.devId = devId;
    }

    public String getDevCode() {
        return devCode;
    }

    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public Date getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(Date applyDate) {
        this.applyDate = applyDate;
    }

    public String getConf() {
        return conf;
    }

    public void setConf(String conf) {
        this.conf = conf;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public UserStaticVO getUserStaticVO() {
        return userStaticVO;
    }

    public void setUserStaticVO(UserStaticVO userStaticVO) {
        this.userStaticVO = userStaticVO;
    }

}

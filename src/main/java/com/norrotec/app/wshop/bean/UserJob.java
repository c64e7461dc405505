/*
 * Describes a worker's or designer's profile: who they are, their region, trade details, ratings
 * and the cases they have done. It is a plain holder with no behaviour, and values come back
 * exactly as set. Years of work and starting price are strings, so they need parsing before any
 * numeric use. roleId, wcredit and wgrade are ints that read 0 when never set.
 */
package com.norrotec.app.wshop.bean;

import java.util.List;

/**
 * A worker's or designer's profile of /rest/userJob/*. roleId: 5 measure, 6 install, 7 worker.
 */
public class UserJob extends BaseEntity {
    private String fullName;
    private String mobile;
    private String avatar;
    private String brief;
    private String jobType;
    private String special;
    private String adeptStyle;
    /**
     * Text, not a number: as strings "10" sorts before "9", so parse it before ordering.
     */
    private String jobYears;
    /**
     * Also text, so parse it before summing or comparing prices.
     */
    private String startPrice;
    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * Reads 0 when unset, which is none of the listed roles, so a profile with no role set matches
     * none of the three cases.
     */
    private int roleId;
    /**
     * Stored as given; no range is enforced here for wcredit or wgrade.
     */
    private int wcredit;
    private int wgrade;
    /**
     * Null until set, so check a profile with no cases before iterating over this list.
     */
    private List<DecorateCase> dcaseList;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getAdeptStyle() {
        return adeptStyle;
    }

    public void setAdeptStyle(String adeptStyle) {
        this.adeptStyle = adeptStyle;
    }

    public String getJobYears() {
        return jobYears;
    }

    public void setJobYears(String jobYears) {
        this.jobYears = jobYears;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public int getWcredit() {
        return wcredit;
    }

    public void setWcredit(int wcredit) {
        this.wcredit = wcredit;
    }

    public int getWgrade() {
        return wgrade;
    }

    public void setWgrade(int wgrade) {
        this.wgrade = wgrade;
    }

    public List<DecorateCase> getDcaseList() {
        return dcaseList;
    }

    public void setDcaseList(List<DecorateCase> dcaseList) {
        this.dcaseList = dcaseList;
    }

}

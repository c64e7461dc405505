/*
 * Carries one decoration tender for the tender endpoints: who published it, where, how large, what
 * budget and which items it covers. It is a plain holder with no logic, and values come back
 * exactly as set. Acreage and price are strings, so arithmetic or sorting on them needs parsing
 * first.
 */
package com.norrotec.app.wshop.bean;

import java.util.Date;
import java.util.List;

/**
 * A decoration tender of /rest/tender/*. Price is in units of ten thousand yuan.
 */
public class TenderTask extends BaseEntity {
    /**
     * Primitive int, so an id that was never set reads as 0 rather than null.
     */
    private int ttId;
    /**
     * An int, not a boolean: it reads 0 until set, and whatever number is stored is returned
     * unchanged.
     */
    private int isSelect;
    private String fullName;
    private String mobile;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String acreage;
    /**
     * A string in the unit named above, so "1.5" stands for 15,000 yuan; parse it before
     * comparing, since as text "10" sorts before "9".
     */
    private String price;
    private String brief;
    private String taskType;
    private String tenderType;
    /**
     * The getter hands out the stored mutable Date itself, so changing the returned object changes
     * this task.
     */
    private Date pubDate;
    /**
     * Null until set, and each detail can hold its own children, so walking the tree needs a null
     * check at every level.
     */
    private List<TenderTaskDetail> detailList;

    public int getTtId() {
        return ttId;
    }

    public void setTtId(int ttId) {
        this.ttId = ttId;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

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

    public String getAcreage() {
        return acreage;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTenderType() {
        return tenderType;
    }

    public void setTenderType(String tenderType) {
        this.tenderType = tenderType;
    }

    public Date getPubDate() {
        return pubDate;
    }

    public void setPubDate(Date pubDate) {
        this.pubDate = pubDate;
    }

    public List<TenderTaskDetail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<TenderTaskDetail> detailList) {
        this.detailList = detailList;
    }

}

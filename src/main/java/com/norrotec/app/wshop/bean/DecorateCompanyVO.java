/*
 * Holds one decoration company: id and name, logo, location as separate province, city and area
 * names plus addr, two contact numbers, a brief, and its cases. It implements Serializable
 * directly rather than through BaseEntity. DecorateCase is Serializable too, so the case list can
 * travel with it when the list implementation is serializable.
 */
package com.norrotec.app.wshop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A decoration company of /rest/merchant/list with its cases.
 */
public class DecorateCompanyVO implements Serializable {
    /**
     * The id is boxed, so it is null when absent, and unboxing it throws.
     */
    private Integer merId;
    private String merName;
    private String logo;
    /**
     * The location parts are stored separately, and nothing in this class joins them into one
     * address.
     */
    private String provinceName;
    private String cityName;
    private String areaName;
    private String addr;
    /**
     * tele and corpMobile are two independent number strings, neither checked for format.
     */
    private String tele;
    private String corpMobile;
    private String brief;
    /**
     * This is null until set. The getter returns the stored list itself, so a caller's changes
     * show up in this object.
     */
    private List<DecorateCase> dcaseList;

    public Integer getMerId() {
        return merId;
    }

    public void setMerId(Integer merId) {
        this.merId = merId;
    }

    public String getMerName() {
        return merName;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getTele() {
        return tele;
    }

    public void setTele(String tele) {
        this.tele = tele;
    }

    public String getCorpMobile() {
        return corpMobile;
    }

    public void setCorpMobile(String corpMobile) {
        this.corpMobile = corpMobile;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public List<DecorateCase> getDcaseList() {
        return dcaseList;
    }

    public void setDcaseList(List<DecorateCase> dcaseList) {
        this.dcaseList = dcaseList;
    }

}

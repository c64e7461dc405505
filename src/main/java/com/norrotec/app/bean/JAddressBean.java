/*
 * Holds one shipping address as plain fields: recipient name and mobile, and province, city and
 * area each as a code and a name. It also holds the address line and the default flag. Its fields
 * are only String, Integer and int, so the whole object can travel in a Bundle as a Serializable.
 */
package com.norrotec.app.bean;

import java.io.Serializable;

/**
 * A shipping address of /rest/userAddr/list; passed to the edit screen in a Bundle.
 */
public class JAddressBean implements Serializable {
    /**
     * An Integer, so unlike isDefault it can be null.
     */
    private Integer uaId;
    private String name;
    private String mobile;
    /**
     * Each level keeps its code beside its display name. The setters change one without the other,
     * so callers must update both together.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;
    private String addr;
    /**
     * A plain int flag that reads 0 when it was never set.
     */
    private int isDefault;

    public Integer getUaId() {
        return uaId;
    }

    public void setUaId(Integer uaId) {
        this.uaId = uaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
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

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

}

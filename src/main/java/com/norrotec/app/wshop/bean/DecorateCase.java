/*
 * Holds one decoration case, as found in DecorateCompanyVO's case list. The id and display fields
 * are plain data, and classification fields are free strings. It is Serializable through
 * BaseEntity.
 */
package com.norrotec.app.wshop.bean;

/**
 * A decoration case (design plan). Price is in units of ten thousand yuan.
 */
public class DecorateCase extends BaseEntity {
    /**
     * The id is a boxed Integer, so an absent id is null and unboxing it directly throws.
     */
    private Integer dcId;
    private String logo;
    private String fullName;
    private String brief;
    /**
     * The price is kept as a String, so arithmetic needs parsing. Per the class note it counts
     * ten-thousands of yuan, so "12.5" means 125,000 yuan.
     */
    private String price;
    private String houseType;
    private String acreage;
    private String style;
    /**
     * houseType, style and dcType are free strings, and no set of allowed values is checked here.
     */
    private String dcType;

    public Integer getDcId() {
        return dcId;
    }

    public void setDcId(Integer dcId) {
        this.dcId = dcId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getAcreage() {
        return acreage;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getDcType() {
        return dcType;
    }

    public void setDcType(String dcType) {
        this.dcType = dcType;
    }

}

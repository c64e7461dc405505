/*
 * Links a brand id to the category it was listed under and to its logo. All three fields are boxed
 * and stay null when not set.
 */
package com.norrotec.app.wshop.bean.dto;

/**
 * A brand of /rest/brandCategory/listBrand in a category.
 */
public class Brand {
    private Integer catId;
    private Integer brandId;
    private String logo;

    public Integer getCatId() {
        return catId;
    }

    public void setCatId(Integer catId) {
        this.catId = catId;
    }

    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

}

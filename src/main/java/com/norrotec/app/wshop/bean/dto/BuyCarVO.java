/*
 * Holds one shopping-cart line with enough of the product, variant and seller to show it. It is
 * Serializable, so it can be passed between screens as an Intent extra.
 */
package com.norrotec.app.wshop.bean.dto;

import java.io.Serializable;

/**
 * A cart line of /rest/buyCar/list; unitPrice is in cents.
 */
public class BuyCarVO implements Serializable {
    private Integer bcId;
    /**
     * A primitive int, unlike the ids: a quantity that was never set reads 0 rather than null.
     */
    private int count;
    /**
     * merchantId and merchantName are set independently; nothing here keeps them consistent.
     */
    private Integer merchantId;
    private String merchantName;
    private Integer proId;
    /**
     * skuId and proId are both boxed and may be null; this class does not check that the variant
     * belongs to the product.
     */
    private Integer skuId;
    private String proName;
    private String subName;
    private String proLogo;
    /**
     * Boxed, so it is null when unset and unboxing it throws NullPointerException; a value of 1250
     * means 12.50.
     */
    private Long unitPrice;

    public Integer getBcId() {
        return bcId;
    }

    public void setBcId(Integer bcId) {
        this.bcId = bcId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Integer getProId() {
        return proId;
    }

    public void setProId(Integer proId) {
        this.proId = proId;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getProLogo() {
        return proLogo;
    }

    public void setProLogo(String proLogo) {
        this.proLogo = proLogo;
    }

    public Long getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Long unitPrice) {
        this.unitPrice = unitPrice;
    }

}

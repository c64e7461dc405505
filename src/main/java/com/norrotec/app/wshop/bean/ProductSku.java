/*
 * Holds one purchasable variant of a product as a plain data carrier with getters and setters and
 * no logic. Nothing is checked on set, so callers get back exactly what they stored, null
 * included.
 */
package com.norrotec.app.wshop.bean;

import java.util.List;

/**
 * A sku of a product: itemId joins its attribute value ids; unitPrice is in cents.
 */
public class ProductSku extends BaseEntity {
    private Integer skuId;
    private String skuStr;
    private String itemId;
    /**
     * Boxed Long, so a price that was never set stays null, and unboxing it into a long throws
     * NullPointerException; a value of 1999 means 19.99.
     */
    private Long unitPrice;
    private Integer count;
    private List<ProductAttr> productAttrList;

    public Integer getSkuId() {
        return skuId;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public String getSkuStr() {
        return skuStr;
    }

    public void setSkuStr(String skuStr) {
        this.skuStr = skuStr;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public Long getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Long unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<ProductAttr> getProductAttrList() {
        return productAttrList;
    }

    public void setProductAttrList(List<ProductAttr> productAttrList) {
        this.productAttrList = productAttrList;
    }

}

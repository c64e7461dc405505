/*
 * Holds a product: ids for itself, its merchant, category and brand, display text and images,
 * prices, counts, and four nested lists for SKUs, SKU attribute keys, custom options and
 * attributes. Getters return the stored lists and objects directly, so screens that receive a
 * Product share them. Because it travels as a BaseEntity, every element type in those lists has to
 * be Serializable as well.
 */
package com.norrotec.app.wshop.bean;

import java.util.List;

/**
 * A product of /rest/product/get|list. basePrice is in cents.
 */
public class Product extends BaseEntity {
    /**
     * The ids are boxed Integers, so any of them can be null, and unboxing a null id throws.
     */
    private Integer proId;
    private Integer merchantId;
    private Integer catId;
    private Integer brandId;
    /**
     * This is a type code whose values are not defined or checked in this class.
     */
    private Integer proType;
    private String proName;
    private String subName;
    private String logo;
    /**
     * baseImgPath is kept apart from logo, and this class never combines either into a full
     * location.
     */
    private String baseImgPath;
    /**
     * listPrice is a String while basePrice is a Long in cents, so comparing them needs parsing
     * and unit care. For example, basePrice 9900 is 99.00.
     */
    private String listPrice;
    private Long basePrice;
    /**
     * saleCount and commentCount are boxed counts that stay null until set.
     */
    private Integer saleCount;
    private Integer commentCount;
    private String des;
    private List<ProductSku> productSkuList;
    /**
     * Despite the Sku in its name, this list holds AttrKey items, not ProductSku.
     */
    private List<AttrKey> productSkuAttrList;
    /**
     * productCusList holds ProductCustom and productAttrList holds ProductAttr. All four lists are
     * null until set and are never copied in or out.
     */
    private List<ProductCustom> productCusList;
    private List<ProductAttr> productAttrList;

    public Integer getProId() {
        return proId;
    }

    public void setProId(Integer proId) {
        this.proId = proId;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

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

    public Integer getProType() {
        return proType;
    }

    public void setProType(Integer proType) {
        this.proType = proType;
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBaseImgPath() {
        return baseImgPath;
    }

    public void setBaseImgPath(String baseImgPath) {
        this.baseImgPath = baseImgPath;
    }

    public String getListPrice() {
        return listPrice;
    }

    public void setListPrice(String listPrice) {
        this.listPrice = listPrice;
    }

    public Long getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(Long basePrice) {
        this.basePrice = basePrice;
    }

    public Integer getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(Integer saleCount) {
        this.saleCount = saleCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public List<ProductSku> getProductSkuList() {
        return productSkuList;
    }

    public void setProductSkuList(List<ProductSku> productSkuList) {
        this.productSkuList = productSkuList;
    }

    public List<AttrKey> getProductSkuAttrList() {
        return productSkuAttrList;
    }

    public void setProductSkuAttrList(List<AttrKey> productSkuAttrList) {
        this.productSkuAttrList = productSkuAttrList;
    }

    public List<ProductCustom> getProductCusList() {
        return productCusList;
    }

    public void setProductCusList(List<ProductCustom> productCusList) {
        this.productCusList = productCusList;
    }

    public List<ProductAttr> getProductAttrList() {
        return productAttrList;
    }

    public void setProductAttrList(List<ProductAttr> productAttrList) {
        this.productAttrList = productAttrList;
    }

}

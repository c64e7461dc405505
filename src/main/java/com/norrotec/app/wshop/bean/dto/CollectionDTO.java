/*
 * Pairs a favourited product id with the full Product object. The two are set separately, so proId
 * and product are never checked against each other.
 */
package com.norrotec.app.wshop.bean.dto;

import com.norrotec.app.wshop.bean.Product;

/**
 * A favourite of /rest/proCollection/list.
 */
public class CollectionDTO {
    private Integer proId;
    private Product product;

    public Integer getProId() {
        return proId;
    }

    public void setProId(Integer proId) {
        this.proId = proId;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

}

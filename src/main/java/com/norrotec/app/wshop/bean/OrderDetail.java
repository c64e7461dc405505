/*
 * Holds one line of an order, kept in Order's orderDetailList, with product logo, title and SKU
 * text, a count and a unit price. It is Serializable through BaseEntity.
 */
package com.norrotec.app.wshop.bean;

/**
 * A line of an order; unitPrice is in cents.
 */
public class OrderDetail extends BaseEntity {
    private String proLogo;
    private String proTitle;
    private String proSku;
    private Integer count;
    /**
     * A line total would be count times unitPrice in cents: 3 at 1999 gives 5997, shown as 59.97.
     * Both fields are boxed, so check for null before multiplying.
     */
    private Long unitPrice;

    public String getProLogo() {
        return proLogo;
    }

    public void setProLogo(String proLogo) {
        this.proLogo = proLogo;
    }

    public String getProTitle() {
        return proTitle;
    }

    public void setProTitle(String proTitle) {
        this.proTitle = proTitle;
    }

    public String getProSku() {
        return proSku;
    }

    public void setProSku(String proSku) {
        this.proSku = proSku;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Long getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Long unitPrice) {
        this.unitPrice = unitPrice;
    }

}

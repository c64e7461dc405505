/*
 * Holds one material line of a design case: its name, category name, unit price and quantity, with
 * no logic.
 */
package com.norrotec.app.wshop.bean.dto;

/**
 * A material line of a design case; perPrice is in cents.
 */
public class MaterialListDTO {
    private String name;
    private String goodsTypeName;
    private Long perPrice;
    /**
     * A Long like perPrice, so a product of the two, such as 450 × 4 = 1800, stays in long
     * arithmetic.
     */
    private Long count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public Long getPerPrice() {
        return perPrice;
    }

    public void setPerPrice(Long perPrice) {
        this.perPrice = perPrice;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

}

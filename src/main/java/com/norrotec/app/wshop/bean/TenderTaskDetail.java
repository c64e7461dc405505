/*
 * Forms one node of a tree of tender items: a name, the brand picked for it and sub-items of the
 * same type.
 */
package com.norrotec.app.wshop.bean;

import java.util.List;

/**
 * An item of a tender, with its sub-items and chosen brand.
 */
public class TenderTaskDetail extends BaseEntity {
    private String name;
    private String brandName;
    /**
     * Null until set, so any recursion must test it before descending.
     */
    private List<TenderTaskDetail> children;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public List<TenderTaskDetail> getChildren() {
        return children;
    }

    public void setChildren(List<TenderTaskDetail> children) {
        this.children = children;
    }

}

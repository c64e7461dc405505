/*
 * A self-nesting category node: each node carries its own list of child nodes, so the full
 * category tree is reached by walking children recursively.
 */
package com.norrotec.app.wshop.bean;

import java.util.List;

/**
 * A goods category of /rest/category/list, with its sub-categories.
 */
public class GoodsType {
    private Integer catId;
    private String catName;
    /**
     * This is null until set, so a recursive walk must check it before descending.
     */
    private List<GoodsType> children;

    public Integer getCatId() {
        return catId;
    }

    public void setCatId(Integer catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public List<GoodsType> getChildren() {
        return children;
    }

    public void setChildren(List<GoodsType> children) {
        this.children = children;
    }

}

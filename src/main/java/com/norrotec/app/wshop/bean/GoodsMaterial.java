/*
 * Pairs a material id with its name. It has the same shape as GoodsBrand but uses the generic
 * field names id and name.
 */
package com.norrotec.app.wshop.bean;

/**
 * A material of /rest/constant/gmaterial.
 */
public class GoodsMaterial {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

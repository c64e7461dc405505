package com.norrotec.app.wshop.bean;

/**
 * A material of /rest/constant/gmaterial.
 */
public class GoodsMaterial {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

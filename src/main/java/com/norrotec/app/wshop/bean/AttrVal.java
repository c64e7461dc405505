/*
 * Holds an attribute value's id, name and value. It extends BaseEntity so it can be passed in a
 * Bundle as Serializable.
 */
package com.norrotec.app.wshop.bean;

/**
 * A value of a product attribute key.
 */
public class AttrVal extends BaseEntity {
    /**
     * The id is boxed, so a missing id stays null rather than 0, and unboxing it throws.
     */
    private Integer avId;
    private String avName;
    private String avVal;

    public Integer getAvId() {
        return avId;
    }

    public void setAvId(Integer avId) {
        this.avId = avId;
    }

    public String getAvName() {
        return avName;
    }

    public void setAvName(String avName) {
        this.avName = avName;
    }

    public String getAvVal() {
        return avVal;
    }

    public void setAvVal(String avVal) {
        this.avVal = avVal;
    }

}

/*
 * Holds a code and its display name, filled and read through plain getters and setters, with no
 * validation.
 */
package com.norrotec.app.wshop;

/**
 * A dictionary entry of /rest/dic/list; the user's gender is one too.
 */
public class KDictionary {
    private String dicCode;
    private String dicName;

    public String getDicCode() {
        return dicCode;
    }

    public void setDicCode(String dicCode) {
        this.dicCode = dicCode;
    }

    public String getDicName() {
        return dicName;
    }

    public void setDicName(String dicName) {
        this.dicName = dicName;
    }

}

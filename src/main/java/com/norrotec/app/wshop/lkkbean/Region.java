/*
 * Holds one node of a region tree: its code, its name and its parent's code. A whole tree can be
 * rebuilt by grouping rows on pcode.
 */
package com.norrotec.app.wshop.lkkbean;

/**
 * A region of /rest/lkk/const/listRegion; pcode is the parent's code.
 */
public class Region {
    private String code;
    private String name;
    private String pcode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

}

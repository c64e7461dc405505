/*
 * Holds one menu category: its id, its shown name and a type code that decides where a tap leads,
 * all as strings.
 */
package com.norrotec.app.wshop.lkkbean;

/**
 * A category of /rest/lkk/const/listCat; catType "1" opens the tag list.
 */
public class MenuRespDto {
    private String catId;
    private String menuName;
    /**
     * Compared as text, so "1" and " 1" differ, and null matches nothing.
     */
    private String catType;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getCatType() {
        return catType;
    }

    public void setCatType(String catType) {
        this.catType = catType;
    }

}

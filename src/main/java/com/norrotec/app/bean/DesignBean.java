/*
 * Holds a left and a right DecorateCase as a pair, with plain getters and setters.
 */
package com.norrotec.app.bean;

import com.norrotec.app.wshop.bean.DecorateCase;

public class DesignBean {
    private DecorateCase leftBean;
    private DecorateCase RightBean;

    public DecorateCase getLeftBean() {
        return leftBean;
    }

    public void setLeftBean(DecorateCase leftBean) {
        this.leftBean = leftBean;
    }

    public DecorateCase getRightBean() {
        return RightBean;
    }

    public void setRightBean(DecorateCase rightBean) {
        RightBean = rightBean;
    }
}

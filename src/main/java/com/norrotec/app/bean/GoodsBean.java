/*
 * Holds a left and a right Product as a pair, exposed through plain getters and setters.
 */
package com.norrotec.app.bean;

import com.norrotec.app.wshop.bean.Product;

public class GoodsBean {
    private Product leftBean;
    private Product RightBean;

    public Product getLeftBean() {
        return leftBean;
    }

    public void setLeftBean(Product leftBean) {
        this.leftBean = leftBean;
    }

    public Product getRightBean() {
        return RightBean;
    }

    public void setRightBean(Product rightBean) {
        RightBean = rightBean;
    }
}

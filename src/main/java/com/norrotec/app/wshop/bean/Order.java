/*
 * Holds an order and nests through merchantOrderVos: an order can carry per-merchant sub-orders of
 * the same type, each with its own lines, totals, status and merchant. Amounts are boxed Longs in
 * cents, so showing yuan divides by 100. Status, source type and codes are raw values this class
 * does not interpret.
 */
package com.norrotec.app.wshop.bean;

import java.util.Date;
import java.util.List;

/**
 * An order of /rest/order/*. Money is in cents; merchantOrderVos are its per-merchant parts.
 */
public class Order extends BaseEntity {
    private Integer orderId;
    private String orderCode;
    /**
     * totalMoney and totalPrice are both in cents, so 12345 shows as 123.45. Nothing here relates
     * one to the other.
     */
    private Long totalMoney;
    private Long totalPrice;
    /**
     * The status is boxed, so it is null when absent and unboxing it throws. Comparing two
     * Integers with == compares references above 127.
     */
    private Integer orderStatus;
    private Date createDate;
    private Integer merchantId;
    private String merchantName;
    private Integer srcType;
    private String svcode;
    /**
     * OrderDetail is a BaseEntity, so the lines serialize with the order.
     */
    private List<OrderDetail> orderDetailList;
    /**
     * This holds Order objects, so a sub-order could list further sub-orders, and serialization
     * follows the whole tree.
     */
    private List<Order> merchantOrderVos;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Long getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(Long totalMoney) {
        this.totalMoney = totalMoney;
    }

    public Long getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Long totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Integer merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Integer getSrcType() {
        return srcType;
    }

    public void setSrcType(Integer srcType) {
        this.srcType = srcType;
    }

    public String getSvcode() {
        return svcode;
    }

    public void setSvcode(String svcode) {
        this.svcode = svcode;
    }

    public List<OrderDetail> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<OrderDetail> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    public List<Order> getMerchantOrderVos() {
        return merchantOrderVos;
    }

    public void setMerchantOrderVos(List<Order> merchantOrderVos) {
        this.merchantOrderVos = merchantOrderVos;
    }

}

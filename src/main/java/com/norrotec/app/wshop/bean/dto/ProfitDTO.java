/*
 * Carries one profit record: the source user's id, mobile and avatar, a Double profit amount, a
 * des text and a Long createDate, each with a plain getter and setter. userId is declared but has
 * no getter or setter, so code outside the class cannot read or set it.
 */
package com.norrotec.app.wshop.bean.dto;

public class ProfitDTO {
	private Long userId;
	private Long sourceUserId;
	private String sourceUserMobile;
	private String sourceUserAvatar;
	/**
	 * Being a Double, sums of these amounts can carry floating-point rounding.
	 */
	private Double profitPrice;
	private String des;
	private Long createDate;
	
	public Long getSourceUserId() {
		return sourceUserId;
	}
	public void setSourceUserId(Long sourceUserId) {
		this.sourceUserId = sourceUserId;
	}
	public String getSourceUserMobile() {
		return sourceUserMobile;
	}
	public void setSourceUserMobile(String sourceUserMobile) {
		this.sourceUserMobile = sourceUserMobile;
	}
	public String getSourceUserAvatar() {
		return sourceUserAvatar;
	}
	public void setSourceUserAvatar(String sourceUserAvatar) {
		this.sourceUserAvatar = sourceUserAvatar;
	}
	public Double getProfitPrice() {
		return profitPrice;
	}
	public void setProfitPrice(Double profitPrice) {
		this.profitPrice = profitPrice;
	}
	public String getDes() {
		return des;
	}
	public void setDes(String des) {
		this.des = des;
	}
	public Long getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Long createDate) {
		this.createDate = createDate;
	}
	
}

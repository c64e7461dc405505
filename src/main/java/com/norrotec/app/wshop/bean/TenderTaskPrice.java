/*
 * One bid on a tender task: the bidding merchant's id and name, the task id, the price, a
 * selection flag and a user id. Accessors only store and return values.
 */
package com.norrotec.app.wshop.bean;

public class TenderTaskPrice extends BaseEntity {

	private static final long serialVersionUID = 105430609407329079L;
	//投标商家ID
	private Integer merId;
	//任务ID
	private Integer ttId;
	//投标商家名称
	private String merName;
	//投标价格
	private String price;
	//是否选中
	private Integer isSelect;
	private Integer userId;

	/**
	 * 投标商家ID
	 */
	public Integer getMerId() {
		return merId;
	}

	public void setMerId(Integer merId) {
		this.merId = merId;
	}

	/**
	 * 任务ID
	 */
	public Integer getTtId() {
		return ttId;
	}

	public void setTtId(Integer ttId) {
		this.ttId = ttId;
	}

	/**
	 * 投标商家名称
	 */
	public String getMerName() {
		return merName;
	}

	public void setMerName(String merName) {
		this.merName = merName;
	}

	/**
	 * 投标价格
	 */
	public String getPrice() {
		return price;
	}

	/**
	 * Price is kept as a String and is not parsed or checked as a number here.
	 */
	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * 是否选中
	 */
	public Integer getIsSelect() {
		return isSelect;
	}

	/**
	 * No method clears the flag on other bids for the same task when one is selected.
	 */
	public void setIsSelect(Integer isSelect) {
		this.isSelect = isSelect;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}

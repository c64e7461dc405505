/*
 * A per-user statistics row read by both list view holders: name, mobile, child count, consume and
 * commission totals, track status and registration date. Unlike the entity classes beside it, it
 * does not extend BaseEntity.
 */
package com.norrotec.app.wshop.bean;

import java.util.Date;

public class UserSingleStaticVO {

	//用户名
	private String userName;
	//手机
	private String mobile;
	//子用户数量
	private Integer extendCount = 0;
	//消费金额
	private Long consumeMoney = 0l;
	//总收益
	private Long commissionMoney = 0l;
	//推客状态
	private Integer trackStatus;
	//注册时间
	private Date createDate;

	/**
	 * extendCount, consumeMoney and commissionMoney start at 0, so a fresh instance shows zeros
	 * rather than null.
	 */
	public Integer getExtendCount() {
		return extendCount;
	}

	public void setExtendCount(Integer extendCount) {
		this.extendCount = extendCount;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Long getConsumeMoney() {
		return consumeMoney;
	}

	public void setConsumeMoney(Long consumeMoney) {
		this.consumeMoney = consumeMoney;
	}

	public Long getCommissionMoney() {
		return commissionMoney;
	}

	public void setCommissionMoney(Long commissionMoney) {
		this.commissionMoney = commissionMoney;
	}

	/**
	 * trackStatus has no default and stays null until set. UserListViewHolder unboxes it, so it
	 * must be set before binding.
	 */
	public Integer getTrackStatus() {
		return trackStatus;
	}

	public void setTrackStatus(Integer trackStatus) {
		this.trackStatus = trackStatus;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
}

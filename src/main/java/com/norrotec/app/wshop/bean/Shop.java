/*
 * Describes one shop: id, name, address, merchant, device and admin ids, status, creation date and
 * user id. It can also hold the full Device object and the admin's name. The ids and these richer
 * fields are separate, and no method keeps them in step.
 */
package com.norrotec.app.wshop.bean;

import java.util.Date;

public class Shop extends BaseEntity {

	private static final long serialVersionUID = -1818026480110146527L;
	//编号
	private Integer shId;
	//名称
	private String shName;
	//地址
	private String addr;
	//商户
	private Integer merchant;
	//设备
	private Integer device;
	//管理员
	private Integer admin;
	//状态
	private Integer shStatus;
	//创建日期
	private Date createDate;

	private Integer userId;

	private Device deviceEnt;
	private String adminName;

	/**
	 * 编号
	 */
	public Integer getShId() {
		return shId;
	}

	public void setShId(Integer shId) {
		this.shId = shId;
	}

	/**
	 * 名称
	 */
	public String getShName() {
		return shName;
	}

	public void setShName(String shName) {
		this.shName = shName;
	}

	/**
	 * 地址
	 */
	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	/**
	 * 设备
	 */
	public Integer getDevice() {
		// Device id only. getDeviceEnt holds the object, and setting one leaves the other
		// untouched.
		return device;
	}

	public void setDevice(Integer device) {
		this.device = device;
	}
	/**
	 * 管理员
	 */
	public Integer getAdmin() {
		return admin;
	}

	public void setAdmin(Integer admin) {
		this.admin = admin;
	}

	/**
	 * 状态
	 */
	public Integer getShStatus() {
		return shStatus;
	}

	public void setShStatus(Integer shStatus) {
		this.shStatus = shStatus;
	}

	/**
	 * 商户
	 */
	public Integer getMerchant() {
		return merchant;
	}

	public void setMerchant(Integer merchant) {
		this.merchant = merchant;
	}

	/**
	 * 创建日期
	 */
	public Date getCreateDate() {
		// Returns the stored Date itself, so changing it through the returned reference changes
		// this shop's date too.
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Device getDeviceEnt() {
		return deviceEnt;
	}

	public void setDeviceEnt(Device deviceEnt) {
		this.deviceEnt = deviceEnt;
	}

	/**
	 * Name text carried next to the admin id; nothing here looks it up.
	 */
	public String getAdminName() {
		return adminName;
	}

	public void setAdminName(String adminName) {
		this.adminName = adminName;
	}
}

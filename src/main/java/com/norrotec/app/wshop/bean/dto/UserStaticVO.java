/*
 * Holds per-user statistics in Serializable form: customer counts split into strong, medium,
 * noPurpose and unkown groups, merchant and customer counts with Sub and Three variants, a device
 * count, consumeMoney and commission, plus name, mobile, addr and grade. Every field except grade
 * starts at 0, 0L or an empty string, so a fresh instance returns non-null values from those
 * getters.
 */
package com.norrotec.app.wshop.bean.dto;

import java.io.Serializable;

public class UserStaticVO implements Serializable {

	/**
	 * The initialisers only set defaults; each setter stores its argument as given, so passing
	 * null replaces a default with null.
	 */
	private String name = "";
	private Integer customerCount = 0;
	private Integer strongCount = 0;
	private Integer mediumCount = 0;
	private Integer noPurposeCount = 0;
	private Integer unkownCount = 0;
	/**
	 * Money values are whole Long numbers; the 0l literal is a long zero.
	 */
	private Long consumeMoney = 0l;
	private Long commission = 0l;
	private String mobile = "";
	private String addr = "";
	/**
	 * No initialiser, so getGrade returns null until setGrade is called, unlike the fields around
	 * it.
	 */
	private Integer grade;
	private Integer merchantCount = 0;
	/**
	 * The Sub and Three counters are separate fields; nothing in this class derives them from
	 * merchantCount or customerCount.
	 */
	private Integer merchantCountSub = 0;
	private Integer customerCountSub = 0;
	private Integer merchantCountThree = 0;
	private Integer customerCountThree = 0;
	private Integer deviceCount = 0;

	public Integer getDeviceCount() {
		return deviceCount;
	}

	public void setDeviceCount(Integer deviceCount) {
		this.deviceCount = deviceCount;
	}

	public Integer getGrade() {
		return grade;
	}
	public void setGrade(Integer grade) {
		this.grade = grade;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getCustomerCount() {
		return customerCount;
	}
	public void setCustomerCount(Integer customerCount) {
		this.customerCount = customerCount;
	}
	public Integer getStrongCount() {
		return strongCount;
	}
	public void setStrongCount(Integer strongCount) {
		this.strongCount = strongCount;
	}
	public Integer getMediumCount() {
		return mediumCount;
	}
	public void setMediumCount(Integer mediumCount) {
		this.mediumCount = mediumCount;
	}
	public Integer getUnkownCount() {
		return unkownCount;
	}
	public void setUnkownCount(Integer unkownCount) {
		this.unkownCount = unkownCount;
	}
	public Long getConsumeMoney() {
		return consumeMoney;
	}
	public void setConsumeMoney(Long consumeMoney) {
		this.consumeMoney = consumeMoney;
	}
	public Long getCommission() {
		return commission;
	}
	public void setCommission(Long commission) {
		this.commission = commission;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getAddr() {
		return addr;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public Integer getMerchantCount() {
		return merchantCount;
	}
	public void setMerchantCount(Integer merchantCount) {
		this.merchantCount = merchantCount;
	}
	public Integer getMerchantCountSub() {
		return merchantCountSub;
	}
	public void setMerchantCountSub(Integer merchantCountSub) {
		this.merchantCountSub = merchantCountSub;
	}
	public Integer getCustomerCountSub() {
		return customerCountSub;
	}
	public void setCustomerCountSub(Integer customerCountSub) {
		this.customerCountSub = customerCountSub;
	}
	public Integer getMerchantCountThree() {
		return merchantCountThree;
	}
	public void setMerchantCountThree(Integer merchantCountThree) {
		this.merchantCountThree = merchantCountThree;
	}
	public Integer getCustomerCountThree() {
		return customerCountThree;
	}
	public void setCustomerCountThree(Integer customerCountThree) {
		this.customerCountThree = customerCountThree;
	}
	public Integer getNoPurposeCount() {
		return noPurposeCount;
	}
	public void setNoPurposeCount(Integer noPurposeCount) {
		this.noPurposeCount = noPurposeCount;
	}
}

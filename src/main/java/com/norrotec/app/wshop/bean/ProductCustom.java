/*
 * A product's custom attribute entry: key and value ids and their names, a price, the akav string,
 * and a nested list of further entries of the same type. Accessors only store and return values.
 */
package com.norrotec.app.wshop.bean;

import java.util.List;

public class ProductCustom extends BaseEntity {

	private static final long serialVersionUID = -5714317169013237445L;
	//自定义属性ID
	private Integer cusId;
	//商品ID
	private Integer proId;
	//属性ID
	private Integer akId;
	//值ID
	private Integer avId;
	//价格
	private Long price;
	//属性IDs
	private String akav;
	private String akName;
	private String avName;
	private List<ProductCustom> cusList;

	/**
	 * 自定义属性ID
	 */
	public Integer getCusId() {
		return cusId;
	}

	public void setCusId(Integer cusId) {
		this.cusId = cusId;
	}

	/**
	 * 商品ID
	 */
	public Integer getProId() {
		return proId;
	}

	public void setProId(Integer proId) {
		this.proId = proId;
	}

	/**
	 * 属性ID
	 */
	public Integer getAkId() {
		return akId;
	}

	public void setAkId(Integer akId) {
		this.akId = akId;
	}

	/**
	 * 值ID
	 */
	public Integer getAvId() {
		return avId;
	}

	public void setAvId(Integer avId) {
		this.avId = avId;
	}

	/**
	 * 价格
	 */
	public Long getPrice() {
		return price;
	}

	/**
	 * Price is a whole-number Long; no unit or scale is applied here.
	 */
	public void setPrice(Long price) {
		this.price = price;
	}

	public String getAkav() {
		return akav;
	}

	/**
	 * akav stays one raw String; this class never splits it into ids.
	 */
	public void setAkav(String akav) {
		this.akav = akav;
	}

	public String getAkName() {
		return akName;
	}

	public void setAkName(String akName) {
		this.akName = akName;
	}

	public String getAvName() {
		return avName;
	}

	public void setAvName(String avName) {
		this.avName = avName;
	}

	public List<ProductCustom> getCusList() {
		return cusList;
	}

	/**
	 * Entries of the same type can nest into a tree. The setter keeps the caller's list reference.
	 */
	public void setCusList(List<ProductCustom> cusList) {
		this.cusList = cusList;
	}

}

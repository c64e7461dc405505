/*
 * Links a product to one attribute key and value by their ids, with an SKU flag and SKU id. It can
 * also carry the full AttrKey, AttrVal and a list of AttrVal objects. Ids and objects are set
 * independently, and no method keeps akId matching attrKey or avId matching attrVal.
 */
package com.norrotec.app.wshop.bean;

import java.util.List;

public class ProductAttr extends BaseEntity {

	private static final long serialVersionUID = 4824720113981392275L;
	//表id
	private Integer proAttrId;
	//商品id
	private Integer proId;
	//属性key 表 id
	private Integer akId;
	//属性 val 表 id
	private Integer avId;
	//是否 sku 属性
	private Integer isSku;
	//skuid
	private Integer skuId;
	/**
	 * An item id stored next to proId and skuId; nothing here relates them.
	 */
	private Integer itemId;
	/**
	 * A list of values held by reference, separate from the single attrVal.
	 */
	private List<AttrVal> attrValList;
	private AttrKey attrKey;
	private AttrVal attrVal;

	/**
	 * 表id
	 */
	public Integer getProAttrId() {
		return proAttrId;
	}

	public void setProAttrId(Integer proAttrId) {
		this.proAttrId = proAttrId;
	}

	/**
	 * 商品id
	 */
	public Integer getProId() {
		return proId;
	}

	public void setProId(Integer proId) {
		this.proId = proId;
	}

	/**
	 * 属性key 表 id
	 */
	public Integer getAkId() {
		return akId;
	}

	public void setAkId(Integer akId) {
		this.akId = akId;
	}

	/**
	 * 属性 val 表 id
	 */
	public Integer getAvId() {
		return avId;
	}

	public void setAvId(Integer avId) {
		this.avId = avId;
	}

	/**
	 * 是否 sku 属性
	 */
	public Integer getIsSku() {
		return isSku;
	}

	/**
	 * isSku is an Integer rather than a boolean, so it can also be null.
	 */
	public void setIsSku(Integer isSku) {
		this.isSku = isSku;
	}

	/**
	 * skuid
	 */
	public Integer getSkuId() {
		return skuId;
	}

	public void setSkuId(Integer skuId) {
		this.skuId = skuId;
	}

	public Integer getItemId() {
		return itemId;
	}

	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	public List<AttrVal> getAttrValList() {
		return attrValList;
	}

	public void setAttrValList(List<AttrVal> attrValList) {
		this.attrValList = attrValList;
	}

	public AttrKey getAttrKey() {
		return attrKey;
	}

	public void setAttrKey(AttrKey attrKey) {
		this.attrKey = attrKey;
	}

	public AttrVal getAttrVal() {
		return attrVal;
	}

	public void setAttrVal(AttrVal attrVal) {
		this.attrVal = attrVal;
	}

}

/*
 * Carries one product attribute key: its id, names, category, type codes, yes/no flags held as
 * Integer, sort order and creator. It also has optional lists for several key ids and for the
 * key's values. Every member is a plain getter or setter with no checks, so any field may be null.
 * Lists are stored and returned as the same objects the caller passed, not copies.
 */
package com.norrotec.app.wshop.bean;

import java.util.List;

public class AttrKey extends BaseEntity {

	/**
	 * Java serialization compares this value when reading an instance back; changing it makes
	 * instances written earlier unreadable.
	 */
	private static final long serialVersionUID = -9141959731855257886L;
	//编号
	private Integer akId;
	//名称
	private String akName;
	//英文名称
	private String akNameEn;
	//类目id
	private Integer catId;
	//特征值类型
	private Integer akValType;
	//属性类型
	private Integer akType;
	//是否开放搜索
	private Integer isSearch;
	//是否必须
	private Integer isNeed;
	//是否多选
	private Integer isMutil;
	//排序
	private Integer sorts;
	//创建人
	private Integer createUser;
	//系统还是自定义的属性
	private Integer dataType;
	/**
	 * Holds several key ids at once, alongside the single akId.
	 */
	private List<Integer> akIdList;
	/**
	 * An Integer flag kept with the key; nothing in this class reads it.
	 */
	private Integer isGetValList;

	/**
	 * AttrVal entries for this key. setValList keeps the given list reference, so later changes to
	 * that list show through getValList.
	 */
	private List<AttrVal> valList;

	/**
	 * 编号
	 */
	public Integer getAkId() {
		return akId;
	}

	public void setAkId(Integer akId) {
		this.akId = akId;
	}

	/**
	 * 名称
	 */
	public String getAkName() {
		return akName;
	}

	public void setAkName(String akName) {
		this.akName = akName;
	}

	/**
	 * 英文名称
	 */
	public String getAkNameEn() {
		return akNameEn;
	}

	public void setAkNameEn(String akNameEn) {
		this.akNameEn = akNameEn;
	}

	/**
	 * 类目id
	 */
	public Integer getCatId() {
		return catId;
	}

	public void setCatId(Integer catId) {
		this.catId = catId;
	}

	/**
	 * 特征值类型
	 */
	public Integer getAkValType() {
		return akValType;
	}

	public void setAkValType(Integer akValType) {
		this.akValType = akValType;
	}

	/**
	 * 属性类型
	 */
	public Integer getAkType() {
		return akType;
	}

	public void setAkType(Integer akType) {
		this.akType = akType;
	}

	/**
	 * 是否开放搜索
	 */
	public Integer getIsSearch() {
		return isSearch;
	}

	public void setIsSearch(Integer isSearch) {
		this.isSearch = isSearch;
	}

	/**
	 * 是否必须
	 */
	public Integer getIsNeed() {
		return isNeed;
	}

	public void setIsNeed(Integer isNeed) {
		this.isNeed = isNeed;
	}

	/**
	 * 是否多选
	 */
	public Integer getIsMutil() {
		return isMutil;
	}

	public void setIsMutil(Integer isMutil) {
		this.isMutil = isMutil;
	}

	/**
	 * 排序
	 */
	public Integer getSorts() {
		return sorts;
	}

	public void setSorts(Integer sorts) {
		this.sorts = sorts;
	}

	/**
	 * 创建人
	 */
	public Integer getCreateUser() {
		return createUser;
	}

	public void setCreateUser(Integer createUser) {
		this.createUser = createUser;
	}

	/**
	 * The field comment gives system versus custom; the code fixes no set of allowed values.
	 */
	public Integer getDataType() {
		return dataType;
	}

	public void setDataType(Integer dataType) {
		this.dataType = dataType;
	}

	public List<Integer> getAkIdList() {
		return akIdList;
	}

	public void setAkIdList(List<Integer> akIdList) {
		this.akIdList = akIdList;
	}

	public Integer getIsGetValList() {
		return isGetValList;
	}

	public void setIsGetValList(Integer isGetValList) {
		this.isGetValList = isGetValList;
	}

	public List<AttrVal> getValList() {
		return valList;
	}

	public void setValList(List<AttrVal> valList) {
		this.valList = valList;
	}
}

/*
 * A node of a tender project tree holding an id, a name, a parent id pid, a list of brands and a
 * list of child items of the same type. No method links a child's pid to its parent's id.
 */
package com.norrotec.app.wshop.bean;

import java.util.List;

/**
 * <p>
 * 投标项目表
 * <p>
 */
public class TenderTaskItem extends BaseEntity {

	private static final long serialVersionUID = -201000061891508286L;
	//编号
	private Integer ttItemId;
	//项目名称
	private String name;
	//父级
	private Integer pid;
	/**
	 * These lists are package-private, so classes in this package can reach them without the
	 * getters.
	 */
	List<TenderTaskItemBrand> brandList;
	List<TenderTaskItem> children;

	/**
	 * 编号
	 */
	public Integer getTtItemId() {
		return ttItemId;
	}

	public void setTtItemId(Integer ttItemId) {
		this.ttItemId = ttItemId;
	}

	/**
	 * 项目名称
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 父级
	 */
	public Integer getPid() {
		return pid;
	}

	public void setPid(Integer pid) {
		this.pid = pid;
	}

	public List<TenderTaskItemBrand> getBrandList() {
		return brandList;
	}

	public void setBrandList(List<TenderTaskItemBrand> brandList) {
		this.brandList = brandList;
	}

	public List<TenderTaskItem> getChildren() {
		return children;
	}

	public void setChildren(List<TenderTaskItem> children) {
		this.children = children;
	}

}

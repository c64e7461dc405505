/*
 * Adds a start date and an end date, both Long, and a count to the GoodsDTO fields.
 */
package com.norrotec.app.wshop.bean.dto;

public class GoodsRushDTO extends GoodsDTO {

	private Long startDate;
	private Long endDate;
	private Integer count;
}

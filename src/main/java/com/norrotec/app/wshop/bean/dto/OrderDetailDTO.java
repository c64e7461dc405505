/*
 * Adds its own id, an order id and a count to the GoodsDTO fields.
 */
package com.norrotec.app.wshop.bean.dto;

public class OrderDetailDTO extends GoodsDTO {

	private Long id;
	private Long orderId;
	private Integer count;
}

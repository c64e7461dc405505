/*
 * Holds a user's mobile, user and recommender ids, two counts, two Double rates,
 * isBelongRecommender and isPermanent as Integer, and an avatar.
 */
package com.norrotec.app.wshop.bean.dto;

public class ExtensionDTO {

	private String mobile;
	private Long userId;
	private Long recommendUserId;
	private Integer userRecommendCount;
	private Integer userCustomerCount;
	private Double profitRate;
	private Double reserveProfitRate;
	private Integer isBelongRecommender;
	private Integer isPermanent;
	private String avatar;
}

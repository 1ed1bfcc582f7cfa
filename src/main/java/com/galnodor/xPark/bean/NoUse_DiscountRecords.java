/*
 * One coupon, holding only its id as a string.
 */
package com.galnodor.xPark.bean;

/**
 * 一张抵扣券.
 */
public class NoUse_DiscountRecords {
	private String id;

	public String getId() {
		return id;
	}
}

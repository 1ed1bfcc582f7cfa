package com.galnodor.xPark.bean;

import java.util.List;

/**
 * 同面额的抵扣券: the amount and the coupons of that amount.
 */
public class NoUse_DiscountRecord {
	private int money;
	private List<NoUse_DiscountRecords> discountRecords;

	public int getMoney() {
		return money;
	}

	public List<NoUse_DiscountRecords> getDiscountRecords() {
		return discountRecords;
	}
}

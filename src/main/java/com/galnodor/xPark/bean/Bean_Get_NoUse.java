package com.galnodor.xPark.bean;

import java.util.List;

/**
 * 未使用的抵扣券: the coupons, one group per amount.
 */
public class Bean_Get_NoUse {
	private boolean success;
	private List<NoUse_DiscountRecord> discountRecord;

	public boolean getSuccess() {
		return success;
	}

	public List<NoUse_DiscountRecord> getDiscountRecord() {
		return discountRecord;
	}
}

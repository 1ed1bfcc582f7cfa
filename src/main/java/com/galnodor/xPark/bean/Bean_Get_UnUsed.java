/*
 * Coupon-record response: a success flag and three lists (given away, used, expired), whose rows
 * all share the fields of UnUsed_Expiredlists.
 */
package com.galnodor.xPark.bean;

import java.util.List;

/**
 * 抵扣券记录: the coupons given away, used and expired.
 */
public class Bean_Get_UnUsed {
	private boolean success;
	private List<UnUsed_Shared> shared;
	private List<UnUsed_Used> used;
	private List<UnUsed_Expiredlists> expiredlists;

	public boolean getSuccess() {
		return success;
	}

	public List<UnUsed_Shared> getShared() {
		return shared;
	}

	public List<UnUsed_Used> getUsed() {
		return used;
	}

	public List<UnUsed_Expiredlists> getExpiredlists() {
		return expiredlists;
	}
}

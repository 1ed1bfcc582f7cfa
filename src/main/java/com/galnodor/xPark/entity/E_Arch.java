package com.galnodor.xPark.entity;

import java.util.List;

/**
 * 优惠券包: the coupons on offer, by amount.
 */
public class E_Arch {
	private List<Result> result;

	public List<Result> getResult() {
		return result;
	}

	public static class Result {
		private double money;

		public double getMoney() {
			return money;
		}
	}
}

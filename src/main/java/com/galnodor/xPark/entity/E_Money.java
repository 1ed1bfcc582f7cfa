package com.galnodor.xPark.entity;

/**
 * 账户金额: the balance and the money frozen for withdrawals.
 */
public class E_Money {
	private Result result;

	public Result getResult() {
		return result;
	}

	public static class Result {
		private double balance;
		private double freezeMoney;

		public double getBalance() {
			return balance;
		}

		public double getFreezeMoney() {
			return freezeMoney;
		}
	}
}

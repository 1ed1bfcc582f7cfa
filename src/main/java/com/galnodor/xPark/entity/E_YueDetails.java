package com.galnodor.xPark.entity;

import java.util.List;

/**
 * 余额明细: the movements of the balance, newest first (time in ms; money paid out is negative).
 */
public class E_YueDetails {
	private List<Result> result;

	public List<Result> getResult() {
		return result;
	}

	public static class Result {
		private String tradeType;
		private long tradeTime;
		private double tradeMoney;

		public String getTradeType() {
			return tradeType;
		}

		public long getTradeTime() {
			return tradeTime;
		}

		public double getTradeMoney() {
			return tradeMoney;
		}
	}
}

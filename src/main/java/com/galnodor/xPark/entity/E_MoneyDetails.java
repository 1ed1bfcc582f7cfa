package com.galnodor.xPark.entity;

import java.util.List;

/**
 * 提现记录: each withdrawal's amount, the account it goes to, when it was applied for (ms) and its id.
 */
public class E_MoneyDetails {
	private List<Result> result;

	public List<Result> getResult() {
		return result;
	}

	public static class Result {
		private double money;
		private Bank bank;
		private long endtime;
		private String drawid;

		public double getMoney() {
			return money;
		}

		public Bank getBank() {
			return bank;
		}

		public long getEndtime() {
			return endtime;
		}

		public String getDrawid() {
			return drawid;
		}
	}

	public static class Bank {
		private String bankname;
		private String accountnumber;

		public String getBankname() {
			return bankname;
		}

		public String getAccountnumber() {
			return accountnumber;
		}
	}
}

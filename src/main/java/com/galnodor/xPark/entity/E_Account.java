package com.galnodor.xPark.entity;

/**
 * 提现银行账户: holder, number, bank, its area and sub-branch; result is absent when none is set.
 */
public class E_Account {
	private Result result;

	public Result getResult() {
		return result;
	}

	public static class Result {
		private String accountname;
		private String accountnumber;
		private String bankname;
		private String bankplace;
		private String subbank;

		public String getAccountname() {
			return accountname;
		}

		public String getAccountnumber() {
			return accountnumber;
		}

		public String getBankname() {
			return bankname;
		}

		public String getBankplace() {
			return bankplace;
		}

		public String getSubbank() {
			return subbank;
		}
	}
}

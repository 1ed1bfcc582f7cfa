package com.galnodor.xPark.entity;

/**
 * 提现进度: when the withdrawal was applied for (endtime) and when it was paid (finaltime, the same
 * as endtime until then).
 */
public class E_RecordTimeDetail {
	private Success success;

	public Success getSuccess() {
		return success;
	}

	public static class Success {
		private String endtime;
		private String finaltime;

		public String getEndtime() {
			return endtime;
		}

		public String getFinaltime() {
			return finaltime;
		}
	}
}

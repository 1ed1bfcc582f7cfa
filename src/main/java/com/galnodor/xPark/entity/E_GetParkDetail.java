package com.galnodor.xPark.entity;

/**
 * 停车场详情: the car park (result null when there is none).
 */
public class E_GetParkDetail {
	private Result result;

	public Result getResult() {
		return result;
	}

	public static class Result {
		private String status;

		/** "0" free, "1" few spaces, "2" full. */
		public String getStatus() {
			return status;
		}
	}
}

package com.galnodor.xPark.entity;

/**
 * 按邀请码找到的用户: their invite code and name (result null when none has it).
 */
public class E_BanBeSearch {
	private Result result;

	public Result getResult() {
		return result;
	}

	public static class Result {
		private String invideCode;
		private String name;

		public String getInvideCode() {
			return invideCode;
		}

		public String getName() {
			return name;
		}
	}
}

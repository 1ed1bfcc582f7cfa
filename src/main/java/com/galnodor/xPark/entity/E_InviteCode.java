package com.galnodor.xPark.entity;

/**
 * 我的邀请码: success holds the code, or is absent for an unknown user.
 */
public class E_InviteCode {
	private Success success;

	public Success getSuccess() {
		return success;
	}

	public static class Success {
		private String invideCode;

		public String getInvideCode() {
			return invideCode;
		}
	}
}

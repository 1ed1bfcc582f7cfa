/*
 * Wraps the invite-history response: result holds one entry per invitee, each giving the
 * rtartmoble value, a start date and a state flag, all kept as text.
 */
package com.galnodor.xPark.entity;

import java.util.List;

/**
 * 邀请记录: the people I invited.
 */
public class E_InviteRecord {
	private List<Result> result;

	public List<Result> getResult() {
		return result;
	}

	public static class Result {
		private String rtartmoble;
		private String startDate;
		private String state;

		public String getRtartmoble() {
			return rtartmoble;
		}

		public String getStartDate() {
			return startDate;
		}

		/** "0" invited, "1" registered. */
		public String getState() {
			return state;
		}
	}
}

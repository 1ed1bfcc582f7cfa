/*
 * Wraps a list response from the server; each Result entry exposes two text fields through plain
 * getters, and nothing here changes them.
 */
package com.galnodor.xPark.entity;

import java.util.List;

/**
 * 停车场的工作人员: name and invite code of each.
 */
public class E_GetAllBan {
	private List<Result> result;

	public List<Result> getResult() {
		return result;
	}

	public static class Result {
		private String name;
		private String invideCode;

		public String getName() {
			return name;
		}

		public String getInvideCode() {
			return invideCode;
		}
	}
}

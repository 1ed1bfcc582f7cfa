package com.galnodor.xPark.entity;

import java.util.List;

/**
 * 状态记录: who set the car park's state, when, and to what.
 */
public class E_StateRecord {
	private List<Result> result;

	public List<Result> getResult() {
		return result;
	}

	public static class Result {
		private String username;
		private String statetime;
		private String statetype;

		public String getUsername() {
			return username;
		}

		public String getStatetime() {
			return statetime;
		}

		/** "0" free, "1" few spaces, "2" full. */
		public String getStatetype() {
			return statetype;
		}
	}
}

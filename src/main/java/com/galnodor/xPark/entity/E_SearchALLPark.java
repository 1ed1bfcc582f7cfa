package com.galnodor.xPark.entity;

import java.util.List;

/**
 * 停车场搜索结果: the car parks whose name or address matches.
 */
public class E_SearchALLPark {
	private List<Success> success;

	public List<Success> getSuccess() {
		return success;
	}

	public static class Success {
		private String name;
		private String address;

		public String getName() {
			return name;
		}

		public String getAddress() {
			return address;
		}
	}
}

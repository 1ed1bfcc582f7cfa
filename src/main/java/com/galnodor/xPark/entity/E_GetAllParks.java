package com.galnodor.xPark.entity;

import java.util.List;

/**
 * 所有停车场: every registered car park (success null when there is none).
 */
public class E_GetAllParks {
	private List<Success> success;

	public List<Success> getSuccess() {
		return success;
	}

	public static class Success {
		private String id;
		private String name;
		private String address;
		private String price;
		private String status;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getAddress() {
			return address;
		}

		public String getPrice() {
			return price;
		}

		/** "0" free, "1" few spaces, "2" full. */
		public String getStatus() {
			return status;
		}
	}
}

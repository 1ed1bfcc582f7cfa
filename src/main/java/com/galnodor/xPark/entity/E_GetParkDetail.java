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
		private String id;
		private String name;
		private String address;
		private String entry_address;
		private String city;
		private String price;
		private String is_cooperate;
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

		public String getEntry_address() {
			return entry_address;
		}

		/** The park's category (kept in "city"). */
		public String getCity() {
			return city;
		}

		public String getPrice() {
			return price;
		}

		/** "合作" for a partner park. */
		public String getIs_cooperate() {
			return is_cooperate;
		}

		/** "0" free, "1" few spaces, "2" full. */
		public String getStatus() {
			return status;
		}
	}
}

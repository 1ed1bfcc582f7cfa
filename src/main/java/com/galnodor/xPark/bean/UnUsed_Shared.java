package com.galnodor.xPark.bean;

/**
 * 已赠送的抵扣券.
 */
public class UnUsed_Shared {
	private String description;
	private String endTime;
	private String id;
	private int money;
	private String startTime;
	private String type;

	public String getDescription() {
		return description;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getId() {
		return id;
	}

	public int getMoney() {
		return money;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getType() {
		return type;
	}
}

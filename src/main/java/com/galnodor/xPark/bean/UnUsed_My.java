/*
 * Mutable coupon row filled through setters: it has the same six fields as UnUsed_Expiredlists
 * plus a tag naming its source list, so rows from all three lists can sit in one sequence.
 */
package com.galnodor.xPark.bean;

/**
 * 抵扣券记录的一行: a coupon of any of the three lists, tagged with the list ("shared", "used",
 * "expiredlists").
 */
public class UnUsed_My {
	private String description;
	private String endTime;
	private String id;
	private int money;
	private String startTime;
	private String type;
	private String tag;

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}

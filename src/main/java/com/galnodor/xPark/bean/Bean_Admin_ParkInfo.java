package com.galnodor.xPark.bean;

/**
 * 停车场: id, name, address and whether it works with the platform (isCooperation "1").
 */
public class Bean_Admin_ParkInfo {
	private String id;
	private String name;
	private String address;
	private String isCooperation;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getIsCooperation() {
		return isCooperation;
	}
}

package com.galnodor.xPark.bean;

/**
 * 收藏的停车场: the favourite's id, the car park's name, address and point (locationX longitude,
 * locationY latitude).
 */
public class GetCollect_Park {
	private String id;
	private String name;
	private String address;
	private String locationX;
	private String locationY;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getLocationX() {
		return locationX;
	}

	public String getLocationY() {
		return locationY;
	}
}

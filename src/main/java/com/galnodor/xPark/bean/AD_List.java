package com.galnodor.xPark.bean;

/**
 * 一条广告: when it was created and its picture's address.
 */
public class AD_List {
	private long dateCreated;
	private String picture;

	public long getDateCreated() {
		return dateCreated;
	}

	public String getPicture() {
		return picture;
	}
}

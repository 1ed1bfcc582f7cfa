package com.galnodor.xPark.bean;

import java.util.List;

/**
 * 停车场地址提示: success and the addresses of the car parks that match.
 */
public class Bean_Admin_GetAddress {
	private boolean success;
	private List<Bean_Admin_Address> lists;

	public boolean getSuccess() {
		return success;
	}

	public List<Bean_Admin_Address> getLists() {
		return lists;
	}
}

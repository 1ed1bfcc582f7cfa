package com.galnodor.xPark.bean;

/**
 * 停车场信息: success, the error code and the car park.
 */
public class Bean_Admin_GetParkInfo {
	private boolean success;
	private int errcode;
	private Bean_Admin_ParkInfo park;

	public boolean getSuccess() {
		return success;
	}

	public int getErrcode() {
		return errcode;
	}

	public Bean_Admin_ParkInfo getPark() {
		return park;
	}
}

package com.galnodor.xPark.bean;

import java.util.List;

/**
 * 用户信息: success, the error code and the plates of the user's vehicle licences.
 */
public class Bean_Info {
	private boolean success;
	private int errcode;
	private List<String> vehicleLicenses;

	public boolean getSuccess() {
		return success;
	}

	public int getErrcode() {
		return errcode;
	}

	public List<String> getVehicleLicenses() {
		return vehicleLicenses;
	}
}

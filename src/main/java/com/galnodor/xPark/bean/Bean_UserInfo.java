package com.galnodor.xPark.bean;

import java.util.List;

/**
 * 用户信息: the account's avatar address, name and the plates of its vehicle licences.
 */
public class Bean_UserInfo {
	private boolean success;
	private int errcode;
	private String avatar;
	private String username;
	private List<String> vehicleLicenses;

	public boolean getSuccess() {
		return success;
	}

	public int getErrcode() {
		return errcode;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getUsername() {
		return username;
	}

	public List<String> getVehicleLicenses() {
		return vehicleLicenses;
	}
}

package com.galnodor.xPark.bean;

/**
 * 通用返回: success, the error code, and the flags some answers carry (the role on login,
 * isAdd on adding).
 */
public class Bean_Base {
	private boolean success;
	private int errcode;
	private String is_admin;
	private String isAdd;

	public boolean getSuccess() {
		return success;
	}

	public int getErrcode() {
		return errcode;
	}

	public String getIs_admin() {
		return is_admin;
	}

	public String getIsAdd() {
		return isAdd;
	}
}

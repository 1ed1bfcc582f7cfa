package com.galnodor.xPark.bean;

/**
 * 返回数据: success, the error code and one value as text (an SMS code, points).
 */
public class Bean_GetData {
	public boolean success;
	private int errcode;
	private String data;

	public boolean isSuccess() {
		return success;
	}

	public int getErrcode() {
		return errcode;
	}

	public String getData() {
		return data;
	}
}

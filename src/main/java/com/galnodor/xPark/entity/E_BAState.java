package com.galnodor.xPark.entity;

/**
 * 在线状态: "Y" on duty, "N" off.
 */
public class E_BAState {
	private String result;

	public String getResult() {
		return result;
	}
}

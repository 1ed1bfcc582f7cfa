/*
 * Holds one address, readable only through its getter.
 */
package com.galnodor.xPark.bean;

/**
 * 停车场地址.
 */
public class Bean_Admin_Address {
	private String address;

	public String getAddress() {
		return address;
	}
}

/*
 * Answer to the driver-verification request: a success flag, an error code, the e-mail, and the
 * vehicle-licence and driver-licence photos, front and back. There are no setters, so every field
 * is read through a getter.
 */
package com.galnodor.xPark.bean;

/**
 * 司机认证信息: the e-mail and the addresses of the four licence photos.
 */
public class Bean_DriverInfo {
	private boolean success;
	private int errcode;
	private String email;
	private String vehicle_license_front;
	private String vehicle_license_back;
	private String driver_license_front;
	private String driver_license_back;

	public boolean getSuccess() {
		return success;
	}

	public int getErrcode() {
		return errcode;
	}

	public String getEmail() {
		return email;
	}

	public String getVehicle_license_front() {
		return vehicle_license_front;
	}

	public String getVehicle_license_back() {
		return vehicle_license_back;
	}

	public String getDriver_license_front() {
		return driver_license_front;
	}

	public String getDriver_license_back() {
		return driver_license_back;
	}
}

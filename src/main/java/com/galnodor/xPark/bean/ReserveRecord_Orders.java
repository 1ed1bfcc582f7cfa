package com.galnodor.xPark.bean;

import java.util.List;

/**
 * 预约: the plate, the reserved period ("yyyy-MM-dd HH:mm") and the car park.
 */
public class ReserveRecord_Orders {
	private String plateNo;
	private String parkStartTime;
	private String parkEndTime;
	private List<ReserveRecord_Park> park;

	public String getPlateNo() {
		return plateNo;
	}

	public String getParkStartTime() {
		return parkStartTime;
	}

	public String getParkEndTime() {
		return parkEndTime;
	}

	public List<ReserveRecord_Park> getPark() {
		return park;
	}
}

package com.galnodor.xPark.bean;

import java.util.List;

/**
 * 预约记录: success, the error code and one page of reservations.
 */
public class Bean_ReserveRecord {
	private boolean success;
	private int errcode;
	private List<ReserveRecord_Orders> orders;

	public boolean getSuccess() {
		return success;
	}

	public int getErrcode() {
		return errcode;
	}

	public List<ReserveRecord_Orders> getOrders() {
		return orders;
	}
}

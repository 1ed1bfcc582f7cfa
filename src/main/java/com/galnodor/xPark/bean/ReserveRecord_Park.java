/*
 * Car park of a reservation, and only its name is kept.
 */
package com.galnodor.xPark.bean;

/**
 * 预约的停车场: its name.
 */
public class ReserveRecord_Park {
	private String name;

	public String getName() {
		return name;
	}
}

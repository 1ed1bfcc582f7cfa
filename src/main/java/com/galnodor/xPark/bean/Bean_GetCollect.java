package com.galnodor.xPark.bean;

import java.util.List;

/**
 * 收藏列表: success, the error code and one page of favourite car parks.
 */
public class Bean_GetCollect {
	private boolean success;
	private int errcode;
	private List<GetCollect_Park> parks;

	public boolean getSuccess() {
		return success;
	}

	public int getErrcode() {
		return errcode;
	}

	public List<GetCollect_Park> getParks() {
		return parks;
	}
}

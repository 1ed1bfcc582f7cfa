package com.galnodor.xPark.entity;

/**
 * 充值订单: whether the server took the top-up, and its order number.
 */
public class E_Recharge {
	private boolean success;
	private String orderno;

	public boolean getSuccess() {
		return success;
	}

	public String getOrderno() {
		return orderno;
	}
}

package com.galnodor.xPark.entity;

/**
 * 邀请检查结果: 0 may invite, -1 the phone was invited already, -2 the plate exists.
 */
public class E_SendInvite {
	private double result;

	public double getResult() {
		return result;
	}
}

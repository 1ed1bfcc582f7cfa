package com.galnodor.xPark.entity;

/**
 * 操作结果: whether it worked.
 */
public class E_Success {
	private boolean success;

	public boolean getSuccess() {
		return success;
	}
}

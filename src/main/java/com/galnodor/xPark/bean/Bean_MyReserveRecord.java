package com.galnodor.xPark.bean;

/**
 * 列表占位行: a row of a list that shows no data yet (n: its place).
 */
public class Bean_MyReserveRecord {
	public Bean_MyReserveRecord(int n) {
	}
}

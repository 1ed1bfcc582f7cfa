package com.galnodor.xPark.bean;

/**
 * 一天的天气: low and high ("低温 3℃"), the weather type, wind direction and force.
 */
public class Weather_Forecast {
	private String low;
	private String high;
	private String type;
	private String fengxiang;
	private String fengli;

	public String getLow() {
		return low;
	}

	public String getHigh() {
		return high;
	}

	public String getType() {
		return type;
	}

	public String getFengxiang() {
		return fengxiang;
	}

	public String getFengli() {
		return fengli;
	}
}

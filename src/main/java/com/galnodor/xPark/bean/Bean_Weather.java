package com.galnodor.xPark.bean;

import java.util.List;

/**
 * 天气预报: desc "OK" when the city was found; the temperature now and the coming days.
 */
public class Bean_Weather {
	private String desc;
	private Data data;

	public String getDesc() {
		return desc;
	}

	public Data getData() {
		return data;
	}

	public static class Data {
		private String wendu;
		private List<Weather_Forecast> forecast;

		public String getWendu() {
			return wendu;
		}

		public List<Weather_Forecast> getForecast() {
			return forecast;
		}
	}
}

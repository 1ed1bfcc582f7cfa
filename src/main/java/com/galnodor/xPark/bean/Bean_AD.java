/*
 * Answer to the adverts request: a success flag and the advert list, readable only through
 * getters.
 */
package com.galnodor.xPark.bean;

import java.util.List;

/**
 * 广告: the adverts.
 */
public class Bean_AD {
	private boolean success;
	private List<AD_List> ads;

	public boolean getSuccess() {
		return success;
	}

	public List<AD_List> getAds() {
		return ads;
	}
}

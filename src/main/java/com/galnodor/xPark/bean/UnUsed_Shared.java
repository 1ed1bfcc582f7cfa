package com.galnodor.xPark.bean;

/**
 * 已赠送的抵扣券.
 * The same row as UnUsed_Expiredlists.
 */
public class UnUsed_Shared extends UnUsed_Expiredlists {
}

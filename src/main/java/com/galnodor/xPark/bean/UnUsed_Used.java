package com.galnodor.xPark.bean;

/**
 * 已使用的抵扣券.
 * The same row as UnUsed_Expiredlists.
 */
public class UnUsed_Used extends UnUsed_Expiredlists {
}

package com.galnodor.xPark.constant.Bean;

/**
 * 短租订单详情: an order on a space the user rents out short-term; the same fields as the long-term
 * one, its times (epoch ms) within the rented day.
 */
public class TemproryDetailBean extends ChronicDetailBean {
}

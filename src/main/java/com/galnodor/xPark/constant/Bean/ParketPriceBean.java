package com.galnodor.xPark.constant.Bean;

/**
 * 按价格搜索的停车场 (no caller reads a member yet).
 */
public class ParketPriceBean {
}

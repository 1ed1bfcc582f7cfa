package com.galnodor.xPark.constant.Bean;

/**
 * 按距离搜索的停车场 (no caller reads a member yet).
 */
public class ParketBean {
}

package com.galnodor.xPark.constant.Event;

/**
 * 用户退出
 */

public class LogOutEvent
{
}

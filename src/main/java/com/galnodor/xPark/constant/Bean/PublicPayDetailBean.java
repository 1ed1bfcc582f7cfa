/*
 * Holds what is shown for a public parking order awaiting payment: the place, a total, its fee
 * parts and the booked window. Every field is a plain value behind a getter and setter, with no
 * checks.
 */
package com.galnodor.xPark.constant.Bean;

/**
 * 公共车位待支付订单: times are epoch ms.
 */
public class PublicPayDetailBean {
    private String orderNum;    //订单号
    private String parkName;    //名称
    private String parkAddress;    //地址
    /**
     * Kept apart from the fee parts below, and never compared with their sum. Parts of 5.0, 10.0
     * and 1.0 can sit beside a countMoney of 20.0.
     */
    private double countMoney;    //总金额
    private double reservationFee;    //预约费
    private double cash;    //保证金
    private double thankFee;    //感谢费
    /**
     * Both times default to 0 when unset, and their order is not checked.
     */
    private long beginTime;    //开始时间
    private long endTime;    //结束时间

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getParkAddress() {
        return parkAddress;
    }

    public void setParkAddress(String parkAddress) {
        this.parkAddress = parkAddress;
    }

    public double getCountMoney() {
        return countMoney;
    }

    public void setCountMoney(double countMoney) {
        this.countMoney = countMoney;
    }

    public double getReservationFee() {
        return reservationFee;
    }

    public void setReservationFee(double reservationFee) {
        this.reservationFee = reservationFee;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public double getThankFee() {
        return thankFee;
    }

    public void setThankFee(double thankFee) {
        this.thankFee = thankFee;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}

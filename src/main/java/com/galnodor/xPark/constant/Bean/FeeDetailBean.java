/*
 * Holds one parking fee to be paid, as plain fields with one getter and setter each and no other
 * logic, so every value is whatever the last setter stored. Strings stay null and numbers stay
 * zero until set.
 */
package com.galnodor.xPark.constant.Bean;

/**
 * 停车费详情: a parking fee to pay; times are epoch ms.
 */
public class FeeDetailBean {
    private String payidentifying;    //缴费单号
    private double payMoney;    //应付金额
    private String parkname;    //停车场名称
    private String parkAddress;    //停车场地址
    /**
     * The stay in ms is endTime minus beginTime, e.g. 3,600,000 for one hour. Nothing here checks
     * that endTime comes after beginTime.
     */
    private long beginTime;    //入场时间
    private long endTime;    //出场时间

    public String getPayidentifying() {
        return payidentifying;
    }

    public void setPayidentifying(String payidentifying) {
        this.payidentifying = payidentifying;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public String getParkname() {
        return parkname;
    }

    public void setParkname(String parkname) {
        this.parkname = parkname;
    }

    public String getParkAddress() {
        return parkAddress;
    }

    public void setParkAddress(String parkAddress) {
        this.parkAddress = parkAddress;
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

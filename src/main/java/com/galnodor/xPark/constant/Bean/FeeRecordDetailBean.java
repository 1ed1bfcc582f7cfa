/*
 * Holds the detail of one fee record: order number, car park, entry and exit times, the amount
 * actually paid and the payment state, each behind a plain getter and setter.
 */
package com.galnodor.xPark.constant.Bean;

/**
 * 缴费记录详情: payState 0 unpaid, otherwise paid; times are epoch ms.
 */
public class FeeRecordDetailBean {
    private String payidentifying;    //缴费单号
    private String parkName;    //停车场名称
    private long beginTime;    //入场时间
    /**
     * endTime minus beginTime gives the stay in ms, e.g. 7,200,000 for two hours.
     */
    private long endTime;    //出场时间
    private double practicalMoney;    //实付金额
    /**
     * Any nonzero value counts as paid, so 2 reads the same as 1. Left unset, the field is 0 and
     * reads as unpaid.
     */
    private int payState;    //支付状态

    public String getPayidentifying() {
        return payidentifying;
    }

    public void setPayidentifying(String payidentifying) {
        this.payidentifying = payidentifying;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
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

    public double getPracticalMoney() {
        return practicalMoney;
    }

    public void setPracticalMoney(double practicalMoney) {
        this.practicalMoney = practicalMoney;
    }

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }
}

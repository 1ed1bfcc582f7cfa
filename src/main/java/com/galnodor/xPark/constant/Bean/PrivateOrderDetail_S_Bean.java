/*
 * Holds the details of one short-term private parking order as plain values behind getters and
 * setters, with no validation or computation. The rented day is a millisecond timestamp while the
 * start and end within that day are text, so joining them into one instant is left to the caller.
 */
package com.galnodor.xPark.constant.Bean;

/**
 * 私人车位短租订单详情: rentDate epoch ms; beginTime/endTime "HH:mm[:ss]".
 */
public class PrivateOrderDetail_S_Bean {
    private String orderNum;    //订单号
    private String housName;    //停车场名称
    private String housAddress;    //停车场地址
    private double countMoney;    //总金额
    /**
     * Only the day is carried here; the time of day lives in beginTime and endTime.
     */
    private long rentDate;    //租用日期
    /**
     * Kept as the raw string and never parsed, so "08:00" and "08:00:00" both pass through
     * unchanged.
     */
    private String beginTime;    //开始时间
    private String endTime;    //结束时间
    private int feeType;    //收费类型
    /**
     * Read together with feeType; countMoney is not derived from these two here, so the three can
     * disagree if they are set separately.
     */
    private double money;    //单价
    private String phone;    //车主电话
    private int payType;    //支付方式
    /**
     * An unset state reads as 0, the same as whatever code 0 stands for.
     */
    private int order_state;    //订单状态

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getHousName() {
        return housName;
    }

    public void setHousName(String housName) {
        this.housName = housName;
    }

    public String getHousAddress() {
        return housAddress;
    }

    public void setHousAddress(String housAddress) {
        this.housAddress = housAddress;
    }

    public double getCountMoney() {
        return countMoney;
    }

    public void setCountMoney(double countMoney) {
        this.countMoney = countMoney;
    }

    public long getRentDate() {
        return rentDate;
    }

    public void setRentDate(long rentDate) {
        this.rentDate = rentDate;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getFeeType() {
        return feeType;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }
}

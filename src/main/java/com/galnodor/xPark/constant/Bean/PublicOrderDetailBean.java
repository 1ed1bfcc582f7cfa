/*
 * Holds the details of one public parking order: its identifiers, name, payment method, three fee
 * parts and time window. The fees are kept apart and no total is computed here, so any sum is the
 * caller's work.
 */
package com.galnodor.xPark.constant.Bean;

/**
 * 公共车位订单详情: payType 0 unpaid; times are epoch ms.
 */
public class PublicOrderDetailBean {
    private String orderId;    //订单ID
    private String orderNum;    //订单号
    private String parkName;    //名称
    private int payType;    //支付方式
    /**
     * The three fee fields are independent doubles; for example 10.0, 2.0 and 1.0 stay separate,
     * and nothing here adds them up to 13.0.
     */
    private double cash;    //保证金
    private double reservationFee;    //预约费
    private double thankFee;    //感谢费
    /**
     * Begin and end are not checked against each other, so an end before the begin is stored as
     * is.
     */
    private long beginTime;    //开始时间
    private long endTime;    //结束时间

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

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

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public double getReservationFee() {
        return reservationFee;
    }

    public void setReservationFee(double reservationFee) {
        this.reservationFee = reservationFee;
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

/*
 * One order on a long-term space the user rents out: the order's id and number, the renter's plate
 * and phone, a numeric state and the booked span. orderId and orderNum are separate strings.
 */
package com.galnodor.xPark.constant.Bean;

/**
 * 长租订单详情: an order on a space the user rents out long-term; times are epoch ms.
 */
public class ChronicDetailBean {
    private String orderId;    //订单ID
    private String orderNum;    //订单号
    private String carNo;    //车牌
    private String phone;    //联系电话
    /**
     * Named with an underscore, so its accessors are getOrder_state and setOrder_state.
     */
    private int order_state;    //订单状态
    /**
     * endTime minus beginTime gives the length in ms, so 86400000 is one day.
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

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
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

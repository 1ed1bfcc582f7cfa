/*
 * Holds the details of one long-term private parking order as plain values behind paired getters
 * and setters, with no checks or derived fields. Unset strings stay null and unset numbers stay 0,
 * so a zero time or amount reads the same as one that was never filled in.
 */
package com.galnodor.xPark.constant.Bean;

/**
 * 私人车位长租订单详情: month times are epoch ms.
 */
public class PrivateOrderDetail_L_Bean {
    private String orderNum;    //订单号
    private String housName;    //停车场名称
    private String housAddress;    //停车场地址
    /**
     * Stored as a double exactly as set; nothing in this class rounds it to cents.
     */
    private double countMoney;    //总金额
    /**
     * Not checked against endmonthTime; both times are kept as given, even if the end comes first.
     */
    private long beginmonthTime;    //开始日期
    private long endmonthTime;    //结束日期
    private String phone;    //车主电话
    /**
     * An int code with no mapping in this class; an unset value also reads as 0.
     */
    private int payType;    //支付方式
    private int order_state;    //订单状态
    private long placeorde_time;    //下单时间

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

    public long getBeginmonthTime() {
        return beginmonthTime;
    }

    public void setBeginmonthTime(long beginmonthTime) {
        this.beginmonthTime = beginmonthTime;
    }

    public long getEndmonthTime() {
        return endmonthTime;
    }

    public void setEndmonthTime(long endmonthTime) {
        this.endmonthTime = endmonthTime;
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

    public long getPlaceorde_time() {
        return placeorde_time;
    }

    public void setPlaceorde_time(long placeorde_time) {
        this.placeorde_time = placeorde_time;
    }
}

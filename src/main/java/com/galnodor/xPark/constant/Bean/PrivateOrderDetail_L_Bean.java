package com.galnodor.xPark.constant.Bean;

/**
 * 私人车位长租订单详情: month times are epoch ms.
 */
public class PrivateOrderDetail_L_Bean {
    private String orderNum;    //订单号
    private String housName;    //停车场名称
    private String housAddress;    //停车场地址
    private double countMoney;    //总金额
    private long beginmonthTime;    //开始日期
    private long endmonthTime;    //结束日期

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
}

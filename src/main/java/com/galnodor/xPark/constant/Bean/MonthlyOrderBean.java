/*
 * Pairs an order number with its total amount; both are stored as given and default to null and 0.
 */
package com.galnodor.xPark.constant.Bean;

public class MonthlyOrderBean {
    private String orderNum;    //订单Num
    private int countMoney;     //总金额

    public int getCountMoney() {
        return countMoney;
    }

    public void setCountMoney(int countMoney) {
        this.countMoney = countMoney;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }
}

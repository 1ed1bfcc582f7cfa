/*
 * Holds the id of an order just placed, null until setOrderId runs.
 */
package com.galnodor.xPark.constant.Bean;

/**
 * 下单结果
 */
public class OrderBean {
    private String orderId;    //订单ID

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}

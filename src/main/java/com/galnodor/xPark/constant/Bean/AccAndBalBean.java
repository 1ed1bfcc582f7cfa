/*
 * Pairs the withdrawal account with the available balance, so one object carries both; the balance
 * is a double that stays 0.0 until set.
 */
package com.galnodor.xPark.constant.Bean;

/**
 * 提现账户与余额: withdrawal account and available balance.
 */
public class AccAndBalBean {
    private double availableBalance;    //可用余额
    private String payNo;    //提现账户

    public double getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(double availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }
}

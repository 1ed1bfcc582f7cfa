/*
 * Holds two independent double balances in yuan, available and frozen, each with a plain getter
 * and setter and 0.0 until set; nothing here adds them into a total.
 */
package com.galnodor.xPark.constant.Bean;

/**
 * 钱包余额: available and frozen balance in yuan.
 */
public class BalanceBean {
    private double availableBalance;    //可用余额
    private double freezeBalance;    //冻结余额

    public double getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(double availableBalance) {
        this.availableBalance = availableBalance;
    }

    public double getFreezeBalance() {
        return freezeBalance;
    }

    public void setFreezeBalance(double freezeBalance) {
        this.freezeBalance = freezeBalance;
    }
}

/*
 * Holds two double amounts, both 0.0 until set.
 */
package com.galnodor.xPark.constant.Bean;

public class RCFeeBean {
    private double reservationfee;

    public double getReservationfee() {
        return reservationfee;
    }

    public void setReservationfee(double reservationfee) {
        this.reservationfee = reservationfee;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    /**
     * Declared after its accessors; Java field order does not affect their use.
     */
    private double cash;
}

/*
 * Carries only the withdrawal account as a string, null until set.
 */
package com.galnodor.xPark.constant.Bean;

/**
 * 提现账户: the withdrawal account.
 */
public class AccountBean {
    private String payNo;    //提现账户

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }
}

package com.galnodor.xPark.constant.Event;

/**
 * 支付结果: posted when a payment ends; paySuccess true means the order was paid.
 */

public class PaySuccessEvent
{
    private boolean paySuccess;

    public PaySuccessEvent(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }

    public boolean isPaySuccess() {
        return paySuccess;
    }

    public void setPaySuccess(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }
}

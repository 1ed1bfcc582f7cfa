package com.galnodor.xPark.pay;

import java.util.Locale;

/**
 * 支付金额: the amount in each channel's format.
 */
public class PayDeris {
    private PayDeris() {
    }

    /** Alipay takes yuan with two decimals: 12.5 gives "12.50". */
    public static String getZFBMoney(double money) {
        return String.format(Locale.US, "%.2f", money);
    }

    /** WeChat Pay takes whole fen: 12.5 gives "1250". */
    public static String getWXMoney(double money) {
        return String.valueOf(Math.round(money * 100));
    }
}

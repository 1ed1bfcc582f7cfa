/*
 * Stand-in for the Alipay SDK (com.alipay.sdk), a billing service no registry here serves and no
 * run may reach: it takes the order and always answers that it was not paid (resultStatus 4000;
 * 9000 would be paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Pays orderInfo; blocks, so it runs off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "订单支付失败");
        result.put("result", "");
        return result;
    }
}

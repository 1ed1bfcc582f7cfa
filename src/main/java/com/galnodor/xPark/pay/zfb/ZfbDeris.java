package com.galnodor.xPark.pay.zfb;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.galnodor.xPark.constant.Event.PaySuccessEvent;
import com.galnodor.xPark.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 支付宝支付: hands the order to Alipay and posts its answer as a PaySuccessEvent (resultStatus
 * 9000 is paid; anything else leaves the order unpaid and says so).
 */
public class ZfbDeris {
    private ZfbDeris() {
    }

    /** A reservation; money as PayDeris.getZFBMoney gives it. */
    public static void zfbpay(Context context, String subject, String orderNo, String money) {
        pay(context, subject, orderNo, money, "order");
    }

    public static void zfbMonthPay(Context context, String subject, String orderNo, String money) {
        pay(context, subject, orderNo, money, "month");
    }

    public static void zfbFeePay(Context context, String subject, String orderNo, String money) {
        pay(context, subject, orderNo, money, "fee");
    }

    /**
     * kind goes back to the server with Alipay's notice, so it knows which table the order is in.
     */
    private static void pay(Context context, String subject, String orderNo, String money, String kind) {
        final String orderInfo = "subject=" + subject + "&out_trade_no=" + orderNo + "&total_amount=" + money
                + "&passback_params=" + kind;
        final Activity activity = (Activity) context;
        // PayTask blocks until Alipay answers, so it must not run on the main thread.
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            new Handler(Looper.getMainLooper()).post(() -> {
                boolean paid = "9000".equals(result.get("resultStatus"));
                if (!paid) {
                    ToastUtil.showShortToast("支付失败!");
                }
                EventBus.getDefault().post(new PaySuccessEvent(paid));
            });
        }).start();
    }
}

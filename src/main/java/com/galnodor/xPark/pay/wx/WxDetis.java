package com.galnodor.xPark.pay.wx;

import android.content.Context;

import com.galnodor.xPark.constant.Event.PaySuccessEvent;
import com.galnodor.xPark.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付: hands the order to WeChat. A request WeChat does not take leaves the order unpaid,
 * which is said and posted as a PaySuccessEvent(false).
 */
public class WxDetis {
    private static final String APP_ID = "wxpark";

    private WxDetis() {
    }

    /**
     * A reservation; money in fen, as PayDeris.getWXMoney gives it. Subject and amount belong to
     * the prepay order on WeChat's side; the request itself carries only its id.
     */
    public static void wxpay(Context context, String subject, String orderNo, String money) {
        pay(context, orderNo);
    }

    public static void wxMonthPay(Context context, String subject, String orderNo, String money) {
        pay(context, orderNo);
    }

    public static void wxFeePay(Context context, String subject, String orderNo, String money) {
        pay(context, orderNo);
    }

    private static void pay(Context context, String orderNo) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        api.registerApp(APP_ID);
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.prepayId = orderNo;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = String.valueOf(System.nanoTime());
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (!api.sendReq(req)) {
            ToastUtil.showShortToast("支付失败!");
            EventBus.getDefault().post(new PaySuccessEvent(false));
        }
    }
}

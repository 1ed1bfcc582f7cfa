package com.galnodor.xPark.pay.balance;

import android.content.Context;

import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Event.PaySuccessEvent;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.ProDialogUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 余额支付: the server takes the order's total from the user's balance. The outcome is posted as a
 * PaySuccessEvent; a refusal (such as too low a balance) shows the server's message.
 */
public class BalPay {
    private BalPay() {
    }

    /** A reservation: public car park or private space. */
    public static void pay(Context context, String orderNo) {
        ProDialogUtil.show(context);
        Call<BaseBean> call = NetPiper.creatService(Api.PayByBalance.class).pay(UserInfo.getUserId(), orderNo);
        call.enqueue(callBack());
    }

    /** A monthly-parking order. */
    public static void monthPay(Context context, String orderNo) {
        ProDialogUtil.show(context);
        Call<BaseBean> call = NetPiper.creatService(Api.MonthPayByBalance.class).pay(UserInfo.getUserId(), orderNo);
        call.enqueue(callBack());
    }

    /** A parking-fee bill. */
    public static void feePay(Context context, String payidentifying) {
        ProDialogUtil.show(context);
        Call<BaseBean> call = NetPiper.creatService(Api.FeePayByBalance.class).pay(UserInfo.getUserId(), payidentifying);
        call.enqueue(callBack());
    }

    @SuppressWarnings("unchecked")
    private static BaseBeanCallBack callBack() {
        return new BaseBeanCallBack() {
            @Override
            protected void doOnSuccess(Call call, Object bean) {
                super.doOnSuccess(call, bean);
                EventBus.getDefault().post(new PaySuccessEvent(true));
            }

            @Override
            protected void doOnElse(Call call, Object bean) {
                super.doOnElse(call, bean);
                EventBus.getDefault().post(new PaySuccessEvent(false));
            }

            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("", getMessage(), "与服务器连接失败,请重试!");
            }
        };
    }
}

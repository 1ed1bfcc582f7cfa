package com.galnodor.xPark.function.offer.order;

import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.ChronicDetailBean;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.DatesUtil;

import retrofit2.Call;

/**
 * 短租订单详情 (出租方): a driver's order on one of my short-term spaces, its day and hours; shown,
 * accepted or refused as the long-term one.
 * Extras: "id" (orderId).
 */
public class TemproryDetailActivity extends ChronicDetailActivity {

    /** The answer is a TemproryDetailBean, which is a ChronicDetailBean. */
    @Override
    @SuppressWarnings("unchecked")
    Call<BaseBean<ChronicDetailBean>> detailCall(String orderId) {
        return (Call) NetPiper.creatService(Api.GetTemproryDetail.class).get(orderId);
    }

    @Override
    String time(long millis) {
        return DatesUtil.getMinute(millis);
    }
}

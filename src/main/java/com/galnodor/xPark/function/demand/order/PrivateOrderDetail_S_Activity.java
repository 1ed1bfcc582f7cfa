/*
 * Mirrors the long-term order screen for a rental within one day. It loads through
 * Api.GetPrivateOrderDetail_S, reloads after each successful PaySuccessEvent, and sends pay to
 * PrivateShortPayReserveActivity with the id under "orderId". Start and end share the rented day's
 * date and differ only in hour and minute. The paid or unpaid display reuses
 * PrivateOrderDetail_L_Activity.showPayState, so both screens follow the same state rules.
 */
package com.galnodor.xPark.function.demand.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.PrivateOrderDetail_S_Bean;
import com.galnodor.xPark.constant.Event.PaySuccessEvent;
import com.galnodor.xPark.function.order.PrivateShortPayReserveActivity;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.DatesUtil;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.ProDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 专位订单详情（短租）: one short-term private-space order (hours of one day), named by the "id"
 * extra. An unpaid order offers pay, which opens PrivateShortPayReserveActivity; the order reloads
 * after a payment.
 */
public class PrivateOrderDetail_S_Activity extends BaseActivity {

    @BindView(R.id.order_tv)
    TextView mOrderTv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.pay_state_tv)
    TextView mPayStateTv;
    @BindView(R.id.park_fee_tv)
    TextView mParkFeeTv;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.start_ymd_tv)
    TextView mStartYmdTv;
    @BindView(R.id.start_hm_tv)
    TextView mStartHmTv;
    @BindView(R.id.end_ymd_tv)
    TextView mEndYmdTv;
    @BindView(R.id.end_hm_tv)
    TextView mEndHmTv;
    @BindView(R.id.pay_btn)
    Button mPayBtn;
    @BindView(R.id.phone_iv)
    ImageView mPhoneIv;
    /**
     * The id from the extra; it keys every load and is what the pay screen receives.
     */
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_order_detail_s);
        ButterKnife.bind(this);
        initToolBar("我的订单", null, null, null);
        setView();
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("id");
            if (!TextUtils.isEmpty(orderId))
                getDetail(orderId);
        }
        // Registered after the first request, so a payment made on the pay screen brings this
        // screen up to date.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(PaySuccessEvent pse) {
        if (pse.isPaySuccess()) {
            // Only a successful payment reloads; a failed one leaves the shown state unchanged.
            getDetail(orderId);
        }
    }

    private void setView() {
        mPayBtn.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Sends the id from the extra, not the displayed order number.
            bundle.putString("orderId", orderId);
            GoActivity(PrivateShortPayReserveActivity.class, bundle);
        });
        // 拨打车主电话
        mPhoneIv.setOnClickListener(v -> {
            String phone = mPhoneTv.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                // Dials only once a load has filled in the owner's number.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
    }

    private void getDetail(String id) {
        ProDialogUtil.show(mContext);
        Call<BaseBean<PrivateOrderDetail_S_Bean>> call = NetPiper.creatService(Api.GetPrivateOrderDetail_S.class).get(id);
        call.enqueue(new BaseBeanCallBack<PrivateOrderDetail_S_Bean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("", getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<PrivateOrderDetail_S_Bean>> call, PrivateOrderDetail_S_Bean bean) {
                super.doOnSuccess(call, bean);
                mOrderTv.setText(bean.getOrderNum());
                mNameTv.setText(bean.getHousName());
                mPhoneTv.setText(bean.getPhone());
                mParkFeeTv.setText("¥" + MathUtil.procesDouble(bean.getCountMoney()));
                // The hours lie within the one rented day; times come as "HH:mm:ss".
                String day = DatesUtil.getDay(bean.getRentDate());
                mStartYmdTv.setText(day);
                // substring(0, 5) keeps "HH:mm", so "08:30:00" becomes "08:30"; the text needs at
                // least five characters.
                mStartHmTv.setText(bean.getBeginTime().substring(0, 5));
                mEndYmdTv.setText(day);
                mEndHmTv.setText(bean.getEndTime().substring(0, 5));
                // Shares the long-term screen's rules, so unpaid orders show the pay button and
                // all others hide it.
                PrivateOrderDetail_L_Activity.showPayState(mPayStateTv, mPayBtn, bean.getPayType(), bean.getOrder_state());
            }
        });
    }
}

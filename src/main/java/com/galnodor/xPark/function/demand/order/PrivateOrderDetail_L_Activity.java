/*
 * Fetches the order through Api.GetPrivateOrderDetail_L when the extra is non-empty, and again
 * after each successful PaySuccessEvent, then fills the fields in the success callback. The pay
 * button does not pay by itself. It opens PrivateLongPayReserveActivity with the order id under
 * "orderId", and a later PaySuccessEvent reloads this screen. showPayState is static and
 * package-visible so the short-term order screen can share the same state rules.
 */
package com.galnodor.xPark.function.demand.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.galnodor.xPark.constant.Bean.PrivateOrderDetail_L_Bean;
import com.galnodor.xPark.constant.Event.PaySuccessEvent;
import com.galnodor.xPark.function.order.PrivateLongPayReserveActivity;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.DatesUtil;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.WindowUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 专位订单详情（长租）: one long-term private-space order, named by the "id" extra. An unpaid order
 * offers pay, which opens PrivateLongPayReserveActivity; the order reloads after a payment.
 */
public class PrivateOrderDetail_L_Activity extends BaseActivity {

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
    @BindView(R.id.starttime_tv)
    TextView mStarttimeTv;
    @BindView(R.id.endtime_tv)
    TextView mEndtimeTv;
    @BindView(R.id.reserve_time_tv)
    TextView mReserveTimeTv;
    @BindView(R.id.pay_btn)
    Button mPayBtn;
    @BindView(R.id.phone_iv)
    ImageView mPhoneIv;
    /**
     * The id from the extra; it is both the key for loading and the value the pay screen receives,
     * and a load never replaces it.
     */
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_order_detail_l);
        ButterKnife.bind(this);
        initToolBar("我的订单", null, null, null);
        setView();
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("id");
            if (!TextUtils.isEmpty(orderId))
                getDetail(orderId);
        }
        // Registered after the first request is sent, so the screen hears payments made on the pay
        // screen it opens.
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
            // Reloads the same order so the state and the pay button reflect the payment.
            getDetail(orderId);
        }
    }

    private void setView() {
        mPayBtn.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Passes the id from the extra, not the displayed order number, under the key
            // "orderId".
            bundle.putString("orderId", orderId);
            GoActivity(PrivateLongPayReserveActivity.class, bundle);
        });
        // 拨打车主电话
        mPhoneIv.setOnClickListener(v -> {
            String phone = mPhoneTv.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                // Opens the dialer with the number filled in; an empty number (before the first
                // load) does nothing.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
    }

    private void getDetail(String id) {
        ProDialogUtil.show(mContext);
        Call<BaseBean<PrivateOrderDetail_L_Bean>> call = NetPiper.creatService(Api.GetPrivateOrderDetail_L.class).get(id);
        call.enqueue(new BaseBeanCallBack<PrivateOrderDetail_L_Bean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("", getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<PrivateOrderDetail_L_Bean>> call, PrivateOrderDetail_L_Bean bean) {
                super.doOnSuccess(call, bean);
                mOrderTv.setText(bean.getOrderNum());
                mNameTv.setText(bean.getHousName());
                mPhoneTv.setText(bean.getPhone());
                // The amount goes through MathUtil.procesDouble before the ¥ sign is put in front
                // of it.
                mParkFeeTv.setText("¥" + MathUtil.procesDouble(bean.getCountMoney()));
                // The lease start and end are shown as days, while the booking time below is shown
                // to the minute.
                mStarttimeTv.setText(DatesUtil.getDay(bean.getBeginmonthTime()));
                mEndtimeTv.setText(DatesUtil.getDay(bean.getEndmonthTime()));
                mReserveTimeTv.setText(DatesUtil.getMinute(bean.getPlaceorde_time()));
                showPayState(mPayStateTv, mPayBtn, bean.getPayType(), bean.getOrder_state());
            }
        });
    }

    /**
     * The state as the private-order list shows it: payType 0 is unpaid (expired when order_state
     * is 2), 1 to 3 paid, anything else refused or refunded. Only an unpaid order shows payBtn.
     */
    static void showPayState(TextView stateTv, Button payBtn, int payType, int orderState) {
        // Hides the button first, so every branch except unpaid leaves it hidden, even when a
        // reload turns an unpaid order into a paid one.
        payBtn.setVisibility(View.GONE);
        // Worked cases: payType 0 with orderState 1 shows 未支付 and the button; payType 0 with
        // orderState 2 shows 已失效; payType 2 shows 已支付 whatever orderState is; payType 4 or -1
        // shows 拒绝/已退款.
        if (payType == 0 && orderState != 2) {
            stateTv.setText("未支付");
            stateTv.setTextColor(WindowUtil.getCol(R.color.txt_FF0000));
            payBtn.setVisibility(View.VISIBLE);
        } else if (payType == 0) {
            stateTv.setText("已失效");
            stateTv.setTextColor(WindowUtil.getCol(R.color.txt_F99200));
        } else if (payType == 1 || payType == 2 || payType == 3) {
            stateTv.setText("已支付");
            stateTv.setTextColor(WindowUtil.getCol(R.color.txt_14B9D6));
        } else {
            stateTv.setText("拒绝/已退款");
            stateTv.setTextColor(WindowUtil.getCol(R.color.txt_F99200));
        }
    }
}

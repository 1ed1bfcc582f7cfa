/*
 * Loads the order at start when the extra is non-empty, and again after each successful
 * PaySuccessEvent, filling the fields in the callback. orderNo is set only by a successful load,
 * so the pay button sends BalPay.monthPay the number from the last load. The button is shown only
 * while the order is unpaid. The EventBus registration in onCreate is paired with unregistering in
 * onDestroy.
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
import com.galnodor.xPark.constant.Bean.MonthOrderDetailBean;
import com.galnodor.xPark.constant.Event.PaySuccessEvent;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.pay.balance.BalPay;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.WindowUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 包月订单详情: one monthly-parking order, named by the "id" extra (its orderdetaid). An unpaid
 * order (order_state 0) can be paid by balance here, since the monthly pay screen only pays the
 * order it creates itself; the order reloads after a payment.
 */
public class MonthOrderDetailActivity extends BaseActivity {

    @BindView(R.id.order_tv)
    TextView mOrderTv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.pay_state_tv)
    TextView mPayStateTv;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.phone_iv)
    ImageView mPhoneIv;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.month_tv)
    TextView mMonthTv;
    @BindView(R.id.pay_btn)
    Button mPayBtn;
    /**
     * Holds the id from the intent extra; it is used for the first load and for every reload after
     * a payment.
     */
    private String orderdetaid = "";
    /**
     * Empty until the first successful load; the pay button sends whatever value this holds when
     * it is tapped.
     */
    private String orderNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_order_detail);
        ButterKnife.bind(this);
        initToolBar("我的订单", null, null, null);
        setView();
        if (getIntent() != null) {
            orderdetaid = getIntent().getStringExtra("id");
            if (!TextUtils.isEmpty(orderdetaid))
                getDetail(orderdetaid);
        }
        // Registered after the first request is sent; from then on a payment event triggers a
        // fresh load of the same order.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(PaySuccessEvent pse) {
        // An event that reports a failed payment leaves the screen as it is.
        if (pse.isPaySuccess()) {
            getDetail(orderdetaid);
        }
    }

    private void setView() {
        // Pays by balance directly from this screen, using the order number from the last load
        // rather than the id extra.
        mPayBtn.setOnClickListener(v -> BalPay.monthPay(mContext, orderNo));
        // 拨打停车场联系电话
        mPhoneIv.setOnClickListener(v -> {
            String phone = mPhoneTv.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; the user places the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
    }

    private void getDetail(String id) {
        ProDialogUtil.show(mContext);
        Call<BaseBean<MonthOrderDetailBean>> call = NetPiper.creatService(Api.GetMonthOrderDetail.class).get(id);
        call.enqueue(new BaseBeanCallBack<MonthOrderDetailBean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("", getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<MonthOrderDetailBean>> call, MonthOrderDetailBean bean) {
                super.doOnSuccess(call, bean);
                // Stored before the fields are filled, so a later tap on pay uses the order just
                // shown.
                orderNo = bean.getOrderNum();
                mOrderTv.setText(bean.getOrderNum());
                mNameTv.setText(bean.getParkName());
                // informa is the lot's contact number.
                mPhoneTv.setText(bean.getInforma());
                mPriceTv.setText("¥" + bean.getCountMoney());
                mMonthTv.setText(bean.getAfewmonths() + "个月");
                // 0 未支付, 1 已支付, 2 已失效, as the monthly-order list reads them.
                int state = bean.getOrder_state();
                // The pay button shows only for state 0; for example, state 1 hides it and shows
                // 已支付 in the paid color, so a paid order cannot be paid again from here.
                mPayBtn.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
                if (state == 0) {
                    mPayStateTv.setText("未支付");
                    mPayStateTv.setTextColor(WindowUtil.getCol(R.color.txt_FF0000));
                } else if (state == 1) {
                    mPayStateTv.setText("已支付");
                    mPayStateTv.setTextColor(WindowUtil.getCol(R.color.txt_14B9D6));
                } else {
                    // Every state other than 0 or 1 lands here, so an unknown value also reads
                    // 已失效.
                    mPayStateTv.setText("已失效");
                    mPayStateTv.setTextColor(WindowUtil.getCol(R.color.txt_F99200));
                }
            }
        });
    }
}

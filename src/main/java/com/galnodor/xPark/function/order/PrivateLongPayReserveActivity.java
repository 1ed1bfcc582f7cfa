/*
 * Shows a long-term private parking order looked up by the "orderId" extra and lets the user pay
 * it by one of three methods. getDetail fills the text views and stores orderNo and money, and the
 * pay button needs both before it starts a payment. The three icons act as a single choice, with
 * the Zfb icon chosen by default. The activity listens on EventBus from onCreate to onDestroy, and
 * a successful PaySuccessEvent hides the payment section and shows the success view.
 */
package com.galnodor.xPark.function.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.pay.PayDeris;
import com.galnodor.xPark.pay.balance.BalPay;
import com.galnodor.xPark.pay.wx.WxDetis;
import com.galnodor.xPark.pay.zfb.ZfbDeris;
import com.galnodor.xPark.util.DatesUtil;
import com.galnodor.xPark.util.IfFastClickListner;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class PrivateLongPayReserveActivity extends BaseActivity {
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.begin_tv)
    TextView mBeginTv;
    @BindView(R.id.end_tv)
    TextView mEndTv;
    @BindView(R.id.parkfee_tv)
    TextView mParkfeeTv;
    @BindView(R.id.zfb_pay_iv)
    ImageView mZfbPayIv;
    @BindView(R.id.wx_pay_iv)
    ImageView mWxPayIv;
    @BindView(R.id.balance_pay_iv)
    ImageView mBalancePayIv;
    @BindView(R.id.pay_btn)
    Button mPayBtn;
    @BindView(R.id.paysuccess_v)
    RelativeLayout mPaysuccessV;
    @BindView(R.id.count_tv)
    TextView mCountTv;
    @BindView(R.id.pay_v)
    LinearLayout mPayV;
    /**
     * orderNo stays null and money 0 until getDetail succeeds; the pay button refuses to act while
     * either is unset.
     */
    private String orderNo;
    private double money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_long_pay_reserve);
        ButterKnife.bind(this);
        initToolBar("预约支付", null, null, null);
        setView();
        if (getIntent() != null) {
            String orderid = getIntent().getStringExtra("orderId");
            if (!TextUtils.isEmpty(orderid)) {
                getDetail(orderid);
            }
        }
        // Pairs with the unregister in onDestroy; without it a PaySuccessEvent posted after
        // payment would not reach this screen.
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
            mPayV.setVisibility(View.GONE);
            mPaysuccessV.setVisibility(View.VISIBLE);
        }
    }


    private void setView() {
        // Exactly one icon is selected at a time: each listener sets its own icon and clears the
        // other two, so the else-if chain in the pay handler always finds a match.
        mZfbPayIv.setSelected(true);
        mZfbPayIv.setOnClickListener((v) -> {
            mZfbPayIv.setSelected(true);
            mBalancePayIv.setSelected(false);
            mWxPayIv.setSelected(false);
        });
        mWxPayIv.setOnClickListener((v) -> {
            mZfbPayIv.setSelected(false);
            mBalancePayIv.setSelected(false);
            mWxPayIv.setSelected(true);
        });
        mBalancePayIv.setOnClickListener((v) -> {
            mZfbPayIv.setSelected(false);
            mBalancePayIv.setSelected(true);
            mWxPayIv.setSelected(false);
        });

        mPayBtn.setOnClickListener(new IfFastClickListner() {
            @Override
            public void onSingleClick(View v) {
                // Stops a tap made before the detail has loaded or after it failed; an order whose
                // total really is 0 is refused the same way.
                if (TextUtils.isEmpty(orderNo) || money == 0) {
                    ToastUtil.showShortToast("订单出错,请重试!");
                    return;
                }
                if (mZfbPayIv.isSelected()) {
                    // Zfb and Wx each receive the amount converted by their own PayDeris helper,
                    // while BalPay gets only the order number.
                    ZfbDeris.zfbpay(mContext, "预约支付费",  orderNo,PayDeris.getZFBMoney(money));
                } else if (mWxPayIv.isSelected()) {
                    WxDetis.wxpay(mContext,"预约支付费", orderNo, PayDeris.getWXMoney(money));
                } else if (mBalancePayIv.isSelected()) {
                    BalPay.pay(mContext, orderNo);
                }

            }
        });
    }

    private void getDetail(String orderid) {
        Call<BaseBean<PrivateOrderDetail_L_Bean>> call = NetPiper.creatService(Api.GetPrivateOrderDetail_L.class).get(orderid);
        call.enqueue(new BaseBeanCallBack<PrivateOrderDetail_L_Bean>() {
            @Override
            protected void doOnSuccess(Call<BaseBean<PrivateOrderDetail_L_Bean>> call, PrivateOrderDetail_L_Bean bean) {
                super.doOnSuccess(call, bean);
                // money and both fee labels come from getCountMoney, so the shown total and the
                // charged amount agree.
                money = bean.getCountMoney();
                orderNo = bean.getOrderNum();
                mNameTv.setText(bean.getHousName());
                mAddressTv.setText(bean.getHousAddress());
                mBeginTv.setText(DatesUtil.getDay(bean.getBeginmonthTime()));
                mEndTv.setText(DatesUtil.getDay(bean.getEndmonthTime()));
                mParkfeeTv.setText("¥" + MathUtil.procesDouble(bean.getCountMoney()));
                mCountTv.setText("¥" + MathUtil.procesDouble(bean.getCountMoney()));
            }

            @Override
            protected void doOnElse(Call<BaseBean<PrivateOrderDetail_L_Bean>> call, PrivateOrderDetail_L_Bean bean) {
                super.doOnElse(call, bean);
                ToastUtil.showShortToast("订单信息有误!");
                finish();
            }
        });
    }
}

/*
 * Shows the details of a short-term private parking reservation and lets the user pay for it.
 * onCreate binds the views, wires up the payment selectors and, when the intent carries an
 * orderId, fetches the order detail. A successful response fills the screen and stores the amount
 * and order number in fields that the pay button reads later. The pay button hands off to one of
 * three payment helpers, chosen by which icon is selected, and a PaySuccessEvent posted on
 * EventBus swaps the payment panel for the success panel.
 */
package com.galnodor.xPark.function.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.galnodor.xPark.constant.Bean.PrivateOrderDetail_S_Bean;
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

/**
 * <p>短时租位 预约支付 </p>
 */

public class PrivateShortPayReserveActivity extends BaseActivity {

    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.ymd_tv)
    TextView mYmdTv;
    @BindView(R.id.hs_tv)
    TextView mHsTv;
    @BindView(R.id.feetype_tv)
    TextView mFeetypeTv;
    @BindView(R.id.parkfee_tv)
    TextView mParkfeeTv;
    @BindView(R.id.parktime_tv)
    TextView mParktimeTv;
    @BindView(R.id.countfee_tv)
    TextView mCountfeeTv;
    @BindView(R.id.pay_v)
    LinearLayout mPayV;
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
    @BindView(R.id.said_et)
    EditText mSaidEt;
    /**
     * Total to charge, copied from the response's count money. It stays 0 until getDetail
     * succeeds, and the pay button treats 0 as not ready.
     */
    private double money;
    /**
     * Order number passed to the payment helpers. It is null until the detail response arrives.
     */
    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_pay_reserve);
        ButterKnife.bind(this);
        initToolBar("预约支付",null,null,null);
        setView();
        // Without an orderId the screen stays empty, and the pay button only shows its error toast
        // because money and orderNo are never filled.
        if (getIntent() != null) {
            String orderid = getIntent().getStringExtra("orderId");
            if (!TextUtils.isEmpty(orderid)) {
                getDetail(orderid);
            }
        }
        // Paired with the unregister in onDestroy. Without that unregister, the event bus would
        // keep a reference to the destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only a true success flag changes anything: the payment panel is hidden and the success panel
     * shown. Events carrying false are ignored.
     */
    @Subscribe
    public void onEvent(PaySuccessEvent pse) {
        if (pse.isPaySuccess()) {
            mPayV.setVisibility(View.GONE);
            mPaysuccessV.setVisibility(View.VISIBLE);
        }
    }

    private void setView() {
        // The three icons act as one radio group through their selected state, and the zfb icon
        // starts selected. Each listener selects its own icon and clears the other two, so exactly
        // one stays selected.
        mZfbPayIv.setSelected(true);
        mZfbPayIv.setOnClickListener(v -> {
            mZfbPayIv.setSelected(true);
            mBalancePayIv.setSelected(false);
            mWxPayIv.setSelected(false);
        });
        mWxPayIv.setOnClickListener(v -> {
            mZfbPayIv.setSelected(false);
            mBalancePayIv.setSelected(false);
            mWxPayIv.setSelected(true);
        });
        mBalancePayIv.setOnClickListener(v -> {
            mZfbPayIv.setSelected(false);
            mBalancePayIv.setSelected(true);
            mWxPayIv.setSelected(false);
        });
        mPayBtn.setOnClickListener(new IfFastClickListner() {

            @Override
            public void onSingleClick(View v) {
                // Stops a payment from starting before getDetail has filled orderNo and money, and
                // stops payment of a zero total.
                if (TextUtils.isEmpty(orderNo) || money == 0) {
                    ToastUtil.showShortToast("订单出错,请重试!");
                } else {
                    // Because one icon is always selected, exactly one of these branches runs on
                    // each accepted tap.
                    if (mZfbPayIv.isSelected()) {
                        ZfbDeris.zfbpay(mContext, "预约支付费", orderNo, PayDeris.getZFBMoney(money));
                    } else if (mWxPayIv.isSelected()) {
                        WxDetis.wxpay(mContext, "预约支付费", orderNo, PayDeris.getWXMoney(money));
                    } else if (mBalancePayIv.isSelected()) {
                        // Balance payment is given only the order number; no amount is passed.
                        BalPay.pay(mContext, orderNo);
                    }
                }
            }
        });

        mSaidEt.setText(getString(R.string.bmsaid_2));
    }

    private void getDetail(String orderid) {
        // Requests the order detail asynchronously. The result comes back through the callback's
        // doOnSuccess or doOnElse.
        Call<BaseBean<PrivateOrderDetail_S_Bean>> call = NetPiper
                .creatService(Api.GetPrivateOrderDetail_S.class).get(orderid);
        call.enqueue(new BaseBeanCallBack<PrivateOrderDetail_S_Bean>() {
            @Override
            protected void doOnSuccess(Call<BaseBean<PrivateOrderDetail_S_Bean>> call, PrivateOrderDetail_S_Bean bean) {
                super.doOnSuccess(call, bean);
                money = bean.getCountMoney();
                orderNo = bean.getOrderNum();
                mNameTv.setText(bean.getHousName());
                mAddressTv.setText(bean.getHousAddress());
                mYmdTv.setText(DatesUtil.getDay(bean.getRentDate()));
                // Expects both times to begin with HH:mm. For example, begin 08:00:00 and end
                // 11:30:00 display as 08:00~11:30.
                mHsTv.setText(bean.getBeginTime().substring(0, 5) + "~" + bean.getEndTime()
                        .substring(0, 5));
                // The duration uses only the hour parts. For 08:00 to 11:30 it shows 11 - 8 = 3
                // hours, and the minutes are dropped.
                mParktimeTv.setText((Integer.valueOf(bean.getEndTime().split(":")[0]) -
                        Integer.valueOf(bean.getBeginTime().split(":")[0])) + " 小时");
                // A fee type of 1 labels the unit price as per use; any other value labels it as
                // per hour.
                mFeetypeTv.setText(MathUtil.procesDouble(bean.getMoney()) + (bean.getFeeType() ==
                        1 ? " 元/次" : " 元/小时"));
                // The park fee and the total both show the same count money, formatted by
                // MathUtil.procesDouble.
                mParkfeeTv.setText("¥" + MathUtil.procesDouble(bean.getCountMoney()));
                mCountfeeTv.setText("¥" + MathUtil.procesDouble(bean.getCountMoney()));
            }

            @Override
            protected void doOnElse(Call<BaseBean<PrivateOrderDetail_S_Bean>> call, PrivateOrderDetail_S_Bean bean) {
                // On the callback's non-success path the order cannot be paid here, so this shows
                // a toast and closes the activity.
                super.doOnElse(call, bean);
                ToastUtil.showShortToast("订单信息有误!");
                PrivateShortPayReserveActivity.this.finish();
            }
        });
    }
}

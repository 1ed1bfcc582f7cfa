/*
 * Pays the current user's parking fee bill. On creation it fetches the same bill as
 * FeeDetailActivity, stores the order number and amount, and fills the name, address, time and
 * amount views. The user picks one of three payment images, and the pay button sends the stored
 * order to ZfbDeris, WxDetis or BalPay. A PaySuccessEvent that reports success swaps the payment
 * panel for the success panel.
 */
package com.galnodor.xPark.function.demand.fee;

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
import com.galnodor.xPark.constant.Bean.FeeDetailBean;
import com.galnodor.xPark.constant.Event.PaySuccessEvent;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.pay.PayDeris;
import com.galnodor.xPark.pay.balance.BalPay;
import com.galnodor.xPark.pay.wx.WxDetis;
import com.galnodor.xPark.pay.zfb.ZfbDeris;
import com.galnodor.xPark.util.DatesUtil;
import com.galnodor.xPark.util.IfFastClickListner;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 订单支付页
 */

public class FeePayReserveActivity extends BaseActivity {

    @BindView(R.id.pay_v)
    LinearLayout mPayV;
    @BindView(R.id.paysuccess_v)
    RelativeLayout mPaysuccessV;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.starttime_tv)
    TextView mStarttimeTv;
    @BindView(R.id.endtime_tv)
    TextView mEndtimeTv;
    @BindView(R.id.money_tv)
    TextView mMoneyTv;
    @BindView(R.id.total_money_tv)
    TextView mTotalMoneyTv;
    @BindView(R.id.zfb_pay_iv)
    ImageView mZfbPayIv;
    @BindView(R.id.wx_pay_iv)
    ImageView mWxPayIv;
    @BindView(R.id.balance_pay_iv)
    ImageView mBalancePayIv;
    @BindView(R.id.pay_btn)
    Button mPayBtn;
    /**
     * Order number and amount from the last successful fetch; they stay null and 0 until then, and
     * the pay button treats that as an unusable order.
     */
    private String orderNo;
    private double money;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_fee);
        ButterKnife.bind(this);
        initToolBar("订单支付", null, null, null);
        setView();
        getDetail();
        // Registered after binding so onEvent can touch mPayV and mPaysuccessV; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(PaySuccessEvent pse) {
        // Only the success flag matters; an event without success leaves the payment panel in
        // place.
        if (pse.isPaySuccess()) {
            mPayV.setVisibility(View.GONE);
            mPaysuccessV.setVisibility(View.VISIBLE);
        }
    }

    private void setView() {
        // mZfbPayIv starts selected as the default, and each listener below selects its own image
        // and clears the other two, so one method is selected at a time.
        mZfbPayIv.setSelected(true);
        mZfbPayIv.setOnClickListener(v -> {
            mZfbPayIv.setSelected(true);
            mWxPayIv.setSelected(false);
            mBalancePayIv.setSelected(false);
        });
        mWxPayIv.setOnClickListener(v -> {
            mZfbPayIv.setSelected(false);
            mWxPayIv.setSelected(true);
            mBalancePayIv.setSelected(false);
        });
        mBalancePayIv.setOnClickListener(v -> {
            mZfbPayIv.setSelected(false);
            mWxPayIv.setSelected(false);
            mBalancePayIv.setSelected(true);
        });
        mPayBtn.setOnClickListener(new IfFastClickListner() {
            @Override
            public void onSingleClick(View v) {
                // Blocks payment before the bill has loaded: a null orderNo
                // (TextUtils.isEmpty(null) is true) or a money of 0 leads to the error toast. For
                // example, a tap while the request is pending shows the toast, and after a load of
                // 12.5 the payment proceeds.
                if (!TextUtils.isEmpty(orderNo) && money != 0) {
                    // Checked in the order zfb, wx, balance, so the first selected image decides.
                    // The amount goes through PayDeris.getZFBMoney or getWXMoney for its channel,
                    // while the balance path sends only the order number.
                    if (mZfbPayIv.isSelected()) {
                        ZfbDeris.zfbFeePay(mContext, "预约支付费", orderNo, PayDeris.getZFBMoney(money));
                    } else if (mWxPayIv.isSelected()) {
                        WxDetis.wxFeePay(mContext, "预约支付费", orderNo, PayDeris.getWXMoney(money));
                    } else if (mBalancePayIv.isSelected()) {
                        BalPay.feePay(mContext, orderNo);
                    }
                } else {
                    ToastUtil.showShortToast("订单出错,请重试!");
                }
            }
        });
    }

    //-----------------------------------网络数据--------------------------


    /**
     * 获取订单详情
     */
    private void getDetail() {
        ProDialogUtil.show(mContext);
        Call<BaseBean<FeeDetailBean>> call = NetPiper.creatService(Api.GetFeeDetail.class).get(UserInfo.getUserId());
        addCcl(call);
        call.enqueue(new BaseBeanCallBack<FeeDetailBean>() {

            @Override
            protected void doOnAll() {
                super.doOnAll();
                // A canceled call shows no error toast; other outcomes pass the server message and
                // a connection-failure text to toastAll.
                if (call.isCanceled()) {
                    return;
                }
                toastAll("",getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<FeeDetailBean>> call, FeeDetailBean bean) {
                super.doOnSuccess(call, bean);
                // Stored for the pay button; the raw double goes to the payment calls, while the
                // views show it through MathUtil.procesDouble.
                orderNo = bean.getPayidentifying();
                money = bean.getPayMoney();
                mNameTv.setText(bean.getParkname());
                mAddressTv.setText(bean.getParkAddress());
                mMoneyTv.setText("¥ " + MathUtil.procesDouble(bean.getPayMoney()));
                // The total line shows the same bill amount as the single amount line.
                mTotalMoneyTv.setText("¥ " + MathUtil.procesDouble(bean.getPayMoney()));
                mStarttimeTv.setText(DatesUtil.getMinute(bean.getBeginTime()));
                mEndtimeTv.setText(DatesUtil.getMinute(bean.getEndTime()));
            }
        });
    }

}

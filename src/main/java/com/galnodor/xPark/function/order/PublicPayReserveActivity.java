/*
 * Shows the payment screen for a reserved parking order and sends the payment through the method
 * the user picks. onCreate reads an "orderId" extra and, if it is non-empty, getDetail fetches the
 * order over the network. The success callback stores the order number and total in fields and
 * fills the text views. Three image views act as a one-of-three payment selector. The pay button
 * hands orderNo and money to ZfbDeris, WxDetis or BalPay, but only once the detail has loaded. The
 * activity is on the EventBus from onCreate to onDestroy so it can receive PaySuccessEvent.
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
import com.galnodor.xPark.constant.Bean.PublicPayDetailBean;
import com.galnodor.xPark.constant.Event.PaySuccessEvent;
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

public class PublicPayReserveActivity extends BaseActivity {

    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.starttime_tv)
    TextView mStarttimeTv;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.endtime_tv)
    TextView mEndtimeTv;
    @BindView(R.id.tv3)
    TextView mTv3;
    @BindView(R.id.reserve_money_tv)
    TextView mReserveMoneyTv;
    @BindView(R.id.tv4)
    TextView mTv4;
    @BindView(R.id.security_money_tv)
    TextView mSecurityMoneyTv;
    @BindView(R.id.tv5)
    TextView mTv5;
    @BindView(R.id.thank_money_tv)
    TextView mThankMoneyTv;
    @BindView(R.id.tv6)
    TextView mTv6;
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
    @BindView(R.id.pay_v)
    LinearLayout mPayV;

    @BindView(R.id.paysuccess_v)
    RelativeLayout mPaysuccessV;

    @BindView(R.id.said_et)
    EditText mSaidEt;

    /**
     * Order number from the detail response. It is null until getDetail succeeds, and the pay
     * button refuses to pay while it is empty.
     */
    private String orderNo;
    /**
     * Total to charge, taken from getCountMoney. It stays 0 until the detail loads, and a 0 value
     * also blocks payment.
     */
    private double money;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_reserve);
        // setView reads the bound fields, so binding must come first or those fields would still
        // be null.
        ButterKnife.bind(this);
        initToolBar("预约支付", null, null, null);
        setView();
        // Without a non-empty "orderId" extra no request is sent, orderNo stays null, and every
        // pay tap ends in the error toast.
        if (getIntent() != null) {
            String orderid = getIntent().getStringExtra("orderId");
            if (!TextUtils.isEmpty(orderid)) {
                getDetail(orderid);
            }
        }
        // This registration pairs with the unregister in onDestroy. Without it the bus would keep
        // the destroyed activity as a subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only shows a toast when the event reports success. The layout and the activity are left as
     * they are.
     */
    @Subscribe
    public void onEvent(PaySuccessEvent pse) {
        if (pse.isPaySuccess()) {
            ToastUtil.showShortToast("支付成功!");
        }
    }

    /**
     * The Zfb icon starts selected, and each listener sets exactly one of the three icons
     * selected, so exactly one branch of the pay chain below matches.
     */
    private void setView() {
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
                // Pay through whichever method is currently selected
                if (!TextUtils.isEmpty(orderNo) && money != 0) {
                    // Branches are tried in the order Zfb, Wx, balance. The two external methods
                    // get the amount converted by PayDeris.getZFBMoney or getWXMoney, while
                    // balance payment passes only the order number.
                    if (mZfbPayIv.isSelected()) {
                        ZfbDeris.zfbpay(mContext, "预约支付费", orderNo, PayDeris.getZFBMoney(money));
                    } else if (mWxPayIv.isSelected()) {
                        WxDetis.wxpay(mContext, "预约支付费", orderNo, PayDeris.getWXMoney(money));
                    } else if (mBalancePayIv.isSelected()) {
                        BalPay.pay(mContext, orderNo);
                    }
                } else {
                    ToastUtil.showShortToast("订单出错,请重试!");
                }
            }
        });
        // Prefills the text field from a string resource. The text does not depend on the order
        // detail.
        mSaidEt.setText(getString(R.string.bmsaid_1));
    }


    /**
     * Shows the progress dialog, then enqueues the request asynchronously, so the fields and views
     * are filled later in the callbacks.
     */
    private void getDetail(String id) {
        ProDialogUtil.show(mContext);
        Call<BaseBean<PublicPayDetailBean>> call = NetPiper.creatService(Api.GetPublicPayDetail.class).get(id);
        call.enqueue(new BaseBeanCallBack<PublicPayDetailBean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                // Passes the server message together with a connection-failure fallback text to
                // toastAll.
                toastAll("", getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<PublicPayDetailBean>> call, PublicPayDetailBean bean) {
                super.doOnSuccess(call, bean);
                // Setting money and orderNo here is what lets the pay button's condition pass.
                money = bean.getCountMoney();
                orderNo = bean.getOrderNum();
                mNameTv.setText(bean.getParkName());
                mAddressTv.setText(bean.getParkAddress());
                mStarttimeTv.setText(DatesUtil.getMinute(bean.getBeginTime()));
                mEndtimeTv.setText(DatesUtil.getMinute(bean.getEndTime()));
                // Each amount is formatted with MathUtil.procesDouble behind a "¥ " prefix. The
                // total shown comes from the same getCountMoney value that is charged.
                mReserveMoneyTv.setText("¥ " + MathUtil.procesDouble(bean.getReservationFee()));
                mSecurityMoneyTv.setText("¥ " + MathUtil.procesDouble(bean.getCash()));
                mThankMoneyTv.setText("¥ " + MathUtil.procesDouble(bean.getThankFee()));
                mTotalMoneyTv.setText("¥ " + MathUtil.procesDouble(bean.getCountMoney()));
            }

            @Override
            protected void doOnElse(Call<BaseBean<PublicPayDetailBean>> call, PublicPayDetailBean bean) {
                // Finishing the activity here means an order whose detail came back invalid can
                // never reach the pay button.
                super.doOnElse(call, bean);
                ToastUtil.showShortToast("订单信息有误!");
                finish();
            }
        });
    }

}

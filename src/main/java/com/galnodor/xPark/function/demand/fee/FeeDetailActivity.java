/*
 * Shows the current user's parking fee bill. On creation it fetches the bill for
 * UserInfo.getUserId(). On success it fills the detail panel, otherwise it shows the empty panel,
 * and the pay button opens FeePayReserveActivity. A PaySuccessEvent that reports success starts a
 * fresh fetch, so the page reflects the paid bill. mDetailCall holds the latest request, which a
 * newer fetch or onDestroy cancels.
 */
package com.galnodor.xPark.function.demand.fee;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.galnodor.xPark.util.DatesUtil;
import com.galnodor.xPark.util.MathUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 停车缴费账单详情页
 */

public class FeeDetailActivity extends BaseActivity {

    @BindView(R.id.empty_v)
    RelativeLayout mEmptyV;
    @BindView(R.id.detail_v)
    LinearLayout mDetailV;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.money_tv)
    TextView mMoneyTv;
    @BindView(R.id.starttime_tv)
    TextView mStarttimeTv;
    @BindView(R.id.endtime_tv)
    TextView mEndtimeTv;
    @BindView(R.id.pay_btn)
    Button mPayBtn;
    @BindView(R.id.orderno_tv)
    TextView mOrdernoTv;

    /**
     * Latest bill request, kept so that a newer getDetail call or onDestroy can cancel it.
     */
    private Call<BaseBean<FeeDetailBean>> mDetailCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_detail);
        // Binding must follow setContentView so the @BindView ids resolve against the inflated
        // layout; setView and getDetail then rely on the bound fields.
        ButterKnife.bind(this);
        initToolBar("停车缴费", null, null, null);
        setView();
        getDetail();
        // Registered last, so onEvent can only run once the views are bound; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mDetailCall != null) {
            mDetailCall.cancel();
        }
    }

    @Subscribe
    public void onEvent(PaySuccessEvent pse) {
        // Only a successful payment reloads the bill; the new request replaces any one still
        // pending.
        if (pse.isPaySuccess()) {
            getDetail();
        }
    }

    private void setView() {
        mPayBtn.setOnClickListener(v -> {
            GoActivity(FeePayReserveActivity.class);
        });
    }

    //--------------------------------网络请求------------------------------------------

    /**
     * 获取订单详情
     */
    private void getDetail() {
        Call<BaseBean<FeeDetailBean>> call = NetPiper.creatService(Api.GetFeeDetail.class).get(UserInfo.getUserId());
        if (mDetailCall != null) {
            // The old request is canceled before the new one is stored, so its doOnAll sees
            // isCanceled and stays silent.
            mDetailCall.cancel();
        }
        mDetailCall = call;
        call.enqueue(new BaseBeanCallBack<FeeDetailBean>() {

            @Override
            protected void doOnAll() {
                super.doOnAll();
                // Canceled calls, whether superseded or stopped in onDestroy, show no error toast;
                // otherwise toastAll receives the server message and a connection-failure text.
                if (call.isCanceled()) {
                    return;
                }
                toastAll("",getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<FeeDetailBean>> call, FeeDetailBean bean) {
                super.doOnSuccess(call, bean);
                // Switches to the detail panel, which an earlier doOnElse may have hidden.
                mEmptyV.setVisibility(View.GONE);
                mDetailV.setVisibility(View.VISIBLE);
                mOrdernoTv.setText(bean.getPayidentifying());
                mNameTv.setText(bean.getParkname());
                mMoneyTv.setText("¥ " + MathUtil.procesDouble(bean.getPayMoney()));
                mStarttimeTv.setText(DatesUtil.getMinute(bean.getBeginTime()));
                mEndtimeTv.setText(DatesUtil.getMinute(bean.getEndTime()));
            }

            @Override
            protected void doOnElse(Call<BaseBean<FeeDetailBean>> call, FeeDetailBean bean) {
                super.doOnElse(call, bean);
                // A doOnElse outcome shows the empty panel and hides any detail filled by an
                // earlier success.
                mEmptyV.setVisibility(View.VISIBLE);
                mDetailV.setVisibility(View.GONE);
            }
        });
    }

}

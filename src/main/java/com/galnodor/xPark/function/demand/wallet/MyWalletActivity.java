/*
 * Shows the wallet summary: onCreate binds the views, wires the bill and withdrawal entries, then
 * requests the balance once. When the response arrives, the available and frozen amounts are
 * formatted through MathUtil.procesDouble and shown. Tapping the bill entry opens BillActivity,
 * and tapping the withdrawal entry opens CashActivity.
 */
package com.galnodor.xPark.function.demand.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BalanceBean;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.MathUtil;

import retrofit2.Call;

public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.balance_tv)
    TextView mBalanceTv;
    @BindView(R.id.frozen_tv)
    TextView mFrozenTv;
    @BindView(R.id.bill_tv)
    TextView mBillTv;
    @BindView(R.id.cash_tv)
    TextView mCashTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        initToolBar("我的钱包", null, null, null);
        setView();
        // Runs only in onCreate, so returning from CashActivity does not reload the figures shown
        // here.
        getBalance();
    }

    private void setView() {
        mBillTv.setOnClickListener(view -> {
            GoActivity(BillActivity.class);
        });
        mCashTv.setOnClickListener(view -> {
            GoActivity(CashActivity.class);
        });
    }

    private void getBalance() {
        Call<BaseBean<BalanceBean>> getBalanceCall = NetPiper.creatService(Api.GetBalance.class)
                .getBalance(UserInfo.getUserId());
        getBalanceCall.enqueue(new BaseBeanCallBack<BalanceBean>() {
            @Override
            protected void doOnSuccess(Call<BaseBean<BalanceBean>> call, BalanceBean bean) {
                super.doOnSuccess(call, bean);
                mBalanceTv.setText(MathUtil.procesDouble(bean.getAvailableBalance()));
                mFrozenTv.setText(MathUtil.procesDouble(bean.getFreezeBalance()));
            }
        });
        // The enqueued call is handed to addCcl after it has been started.
        addCcl(getBalanceCall);
    }
}

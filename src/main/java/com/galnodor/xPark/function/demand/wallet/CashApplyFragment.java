/*
 * Lets the user request a withdrawal from their available balance. The first lazy show of the page
 * calls getAccAndBal, and so does each later selection of its tab; it fetches the balance and
 * payout account and fills the three display fields. The button handler parses the entered amount,
 * shows a toast for amounts under 100, and otherwise calls apply. apply submits the request and,
 * on success, fetches the balance again so the shown figures reflect the withdrawal.
 */
package com.galnodor.xPark.function.demand.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.base.BaseFragment;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.AccAndBalBean;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.EditUtil;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.ToastUtil;

import java.util.Calendar;

import retrofit2.Call;

public class CashApplyFragment extends BaseFragment {
    @BindView(R.id.balance_tv)
    TextView mBalanceTv;
    @BindView(R.id.canApply_tv)
    TextView mCanApplyTv;
    @BindView(R.id.apply_et)
    EditText mApplyEt;
    @BindView(R.id.account_et)
    TextView mAccountEt;
    @BindView(R.id.apply_btn)
    Button mApplyBtn;

    public static CashApplyFragment newInstance() {

        Bundle args = new Bundle();

        CashApplyFragment fragment = new CashApplyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against a
        // container.
        View FView = inflater.inflate(R.layout.fragment_cash_apply, null, false);
        ButterKnife.bind(this, FView);
        EditUtil.setPricePoint(mApplyEt);
        return FView;
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        getAccAndBal();
        // Calendar.DAY_OF_WEEK equals 6 on Friday, so only then is the button enabled here; on
        // other days its enabled state is whatever the layout gives it.
        if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == 6) {
            mApplyBtn.setEnabled(true);
        }
        mApplyBtn.setOnClickListener(view -> {
            String amount = mApplyEt.getText().toString();
            // Empty input, or a lone point, is ignored without any message.
            if (!amount.isEmpty()) {
                double money;
                try {
                    money = Double.parseDouble(mApplyEt.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // Example: 99.99 shows the minimum-amount toast and nothing is sent, while 150
                // calls apply(150.0).
                if (money < 100) {
                    ToastUtil.showShortToast("提现金额不得少于100元");
                } else {
                    apply(money);
                }
            }
        });
    }

    private void getAccAndBal() {
        Call<BaseBean<AccAndBalBean>> getAccAndBalCall = NetPiper.creatService(Api.GetAccAndBla.class)
                .getAccAndBla(UserInfo.getUserId());
        getAccAndBalCall.enqueue(new BaseBeanCallBack<AccAndBalBean>() {
            @Override
            protected void doOnSuccess(Call<BaseBean<AccAndBalBean>> call, AccAndBalBean bean) {
                super.doOnSuccess(call, bean);
                // The same available balance fills both the balance field and the
                // withdrawable-amount field.
                mBalanceTv.setText(MathUtil.procesDouble(bean.getAvailableBalance()));
                mCanApplyTv.setText(MathUtil.procesDouble(bean.getAvailableBalance()));
                mAccountEt.setText(bean.getPayNo());
            }
        });
    }

    @Override
    public void tabRefresh() {
        super.tabRefresh();
        getAccAndBal();
    }

    private void apply(double money) {
        ProDialogUtil.show(_mActivity);
        Call<BaseBean> applyCall = NetPiper.creatService(Api.ApplyCash.class)
                .applyCash(money, UserInfo.getUserId());
        applyCall.enqueue(new BaseBeanCallBack() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                // toastAll is given the success, failure and connection-error messages, and
                // BaseBeanCallBack decides which one is shown.
                toastAll("提现成功!", "提现失败!", "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call call, Object bean) {
                super.doOnSuccess(call, bean);
                // Re-fetching here, and only on success, updates the displayed balance after the
                // server has accepted the withdrawal.
                getAccAndBal();
            }
        });
    }
}

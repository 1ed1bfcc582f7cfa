/*
 * Shows and edits the user's withdrawal account. On lazy setup and on every tabRefresh it fetches
 * the account. A non-empty payNo fills the field and locks both the field and the save button. The
 * edit icon unlocks both, and save sends the entered text through setAccount. When that response
 * carries a non-empty account, the field and button are locked again.
 */
package com.galnodor.xPark.function.demand.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.base.BaseFragment;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.AccountBean;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.ToastUtil;

import retrofit2.Call;

public class CashAccountFragment extends BaseFragment {
    @BindView(R.id.account_et)
    EditText mAccountEt;
    @BindView(R.id.save_btn)
    Button mSaveBtn;
    @BindView(R.id.edit_iv)
    ImageView mEditIv;

    public static CashAccountFragment newInstance() {
        Bundle args = new Bundle();
        CashAccountFragment fragment = new CashAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View FView = inflater.inflate(R.layout.fragment_cash_account, null, false);
        ButterKnife.bind(this, FView);
        return FView;
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        //获取当前账号
        getAccount();
        mEditIv.setOnClickListener(v -> {
            // The cursor moves to the end of the current text before the field is enabled, so
            // typing continues after the existing account.
            mAccountEt.setSelection(mAccountEt.getText().toString().length());
            mAccountEt.setEnabled(true);
            mSaveBtn.setEnabled(true);
        });
        mSaveBtn.setOnClickListener(v -> {
            String account = mAccountEt.getText().toString();
            // Only an empty string is rejected. Text made of spaces passes and is sent as it is.
            if (account.isEmpty()) {
                ToastUtil.showShortToast("请输入正确的帐号!");
            } else {
                setAccount(account);
            }
        });

    }

    private void getAccount() {
        Call<BaseBean<AccountBean>> getAccountCall = NetPiper.creatService(Api.GetAccount.class).getAccount(UserInfo
                .getUserId());
        getAccountCall.enqueue(new BaseBeanCallBack<AccountBean>() {
            @Override
            protected void doOnSuccess(Call<BaseBean<AccountBean>> call, AccountBean bean) {
                super.doOnSuccess(call, bean);
                String account = bean.getPayNo();
                // A null or empty payNo leaves the field and the button in whatever state they
                // already had.
                if (!TextUtils.isEmpty(account)) {
                    mAccountEt.setText(account);
                    mAccountEt.setEnabled(false);
                    mSaveBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void tabRefresh() {
        super.tabRefresh();
        getAccount();
    }

    private void setAccount(String account) {
        ProDialogUtil.show(_mActivity);
        Call<BaseBean<AccountBean>> setAccountCall = NetPiper.creatService(Api.SetAccount.class)
                .setAccount(UserInfo.getUserId(), account);
        setAccountCall.enqueue(new BaseBeanCallBack<AccountBean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                // The three messages go to toastAll in this order: success, failure, connection
                // error.
                toastAll("设置成功!", "设置失败!", "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<AccountBean>> call, AccountBean bean) {
                super.doOnSuccess(call, bean);

                // The field is locked again only if the server echoes the account back in payNo.
                // Otherwise the field and button stay as they were.
                String account = bean.getPayNo();
                if (!TextUtils.isEmpty(account)) {
                    mAccountEt.setText(account);
                    mAccountEt.setEnabled(false);
                    mSaveBtn.setEnabled(false);
                }
            }
        });
    }
}

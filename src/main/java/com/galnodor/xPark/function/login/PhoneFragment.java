/*
 * Verifies a phone number by SMS code for either registration or password reset, chosen by the
 * flag passed to newInstance. The code button sends the phone and a hash of it to the matching
 * get-code endpoint while VCodeUIUtil changes the button; the next button sends phone and code to
 * the matching verification endpoint. When the server reports the code valid, this page is
 * replaced by RegistFragment or ResetFragment carrying the phone and the returned commit code. The
 * status bar color and window flags are adjusted on creation and on each resume.
 */
package com.galnodor.xPark.function.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.autonavi.amap.mapcore.Md5Utility;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.base.BaseFragment;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.VerificationBean;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.OKUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.ToastUtil;
import com.galnodor.xPark.util.VCodeUIUtil;
import com.galnodor.xPark.util.WindowUtil;

import retrofit2.Call;

public class PhoneFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the mode.
     */
    private static final String FLAG = "FLAG";

    @BindView(R.id.next_btn) Button mNextBtn;
    @BindView(R.id.phone_et) EditText mPhoneEt;
    @BindView(R.id.code_et) EditText mCodeEt;
    @BindView(R.id.code_btn) Button mCodeBtn;
    /**
     * Mode read from the arguments in initLazyView: LoginActivity.REGIST, LoginActivity.RESET, or
     * -1 when absent; for any other value, e.g. -1, both buttons do nothing after passing their
     * checks.
     */
    private int flag;

    public static PhoneFragment newInstance(int flag) {
        Bundle args = new Bundle();
        args.putInt(FLAG, flag);
        PhoneFragment fragment = new PhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtil.setOrdinaryToolBar(_mActivity, R.color.statusbar_color);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Full screen is cancelled before inflating, and the toolbar's back action pops this
        // fragment back to the previous one.
        WindowUtil.cancelFullScreen(_mActivity);
        View FView = inflater.inflate(R.layout.fragment_phone, container, false);
        initToolBar(FView, "手机号验证", null, null, (view) -> pop());
        ButterKnife.bind(this, FView);
        return FView;
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        // Set before the listeners below, which branch on it at click time, are attached.
        flag = getArguments().getInt(FLAG, -1);
        VCodeUIUtil.ifBeLimit(mCodeBtn);
        mCodeBtn.setOnClickListener((view) -> {
            String phone = mPhoneEt.getText().toString();
            if (!OKUtil.isErroPhone(phone)&&!OKUtil.isErroPhone(phone)) {
                if (flag == LoginActivity.REGIST) {
                    getRegistCode(phone);
                }else if (flag == LoginActivity.RESET) {
                    getResetCode(phone);
                }
            }else {
                ToastUtil.showShortToast("请输入正确的手机号!");
            }
        });
        mNextBtn.setOnClickListener((view) -> {
            String phone = mPhoneEt.getText().toString().trim();
            String code = mCodeEt.getText().toString().trim();
            // The next step needs a phone passing OKUtil.isErroPhone, OKUtil.isEvil false, and a
            // trimmed code of exactly 6 characters; "12345" or "1234567" is rejected with the same
            // toast.
            if (!OKUtil.isEvil(phone,code)&&!OKUtil.isErroPhone(phone)&&code.length()==6) {
                if (flag == LoginActivity.REGIST) {
                    registVerification(phone, code);
                }else if (flag == LoginActivity.RESET) {
                    resetVerification(phone, code);
                }
            }else {
                ToastUtil.showShortToast("请输入正确的手机号和验证码!");
            }
        });
    }

    /**
     * Shows the progress dialog and queues the registration check; the phone is final because the
     * callback uses it.
     */
    private void registVerification(final String phone, String code){
        //注册验证码验证网络请求
        ProDialogUtil.show(_mActivity);
        Call<BaseBean<VerificationBean>> verificationCall = NetPiper.creatService
                (Api.RegistVerification.class).registVerification(phone, code);
        verificationCall.enqueue(new BaseBeanCallBack<VerificationBean>(){
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("","验证失败,请重试!", "与服务器连接失败,请重试!");
            }
            @Override
            protected void doOnSuccess(Call<BaseBean<VerificationBean>> call, VerificationBean bean) {
                super.doOnSuccess(call, bean);
                // Moves on only when the server marks the code valid; startWithPop replaces this
                // page so back does not return to it.
                if (bean.isValState()) {
                    startWithPop(RegistFragment.newInstance(phone,bean.getCommitCode()));
                }
            }
        });
    }

    /**
     * Same flow as registVerification, against the reset endpoint and leading to ResetFragment.
     */
    private void resetVerification(final String phone, String code){
        //重置密码验证码验证网络请求
        ProDialogUtil.show(_mActivity);
        Call<BaseBean<VerificationBean>> verificationCall = NetPiper.creatService
                (Api.ResetVerification.class).resetVerification(phone, code);
        verificationCall.enqueue(new BaseBeanCallBack<VerificationBean>(){
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("","验证失败,请重试!", "与服务器连接失败,请重试!");
            }
            @Override
            protected void doOnSuccess(Call<BaseBean<VerificationBean>> call, VerificationBean bean) {
                super.doOnSuccess(call, bean);
                if (bean.isValState()) {
                    startWithPop(ResetFragment.newInstance(phone,bean.getCommitCode()));
                }
            }
        });
    }

    private void getRegistCode(String phone){
        //注册验证码获取网络请求
        String phoneVal = Md5Utility.getStringMD5(phone+"sharebo_");//手机号加后缀后的md5校验值
        Call<BaseBean> getCodeCall = NetPiper.creatService
                (Api.GetRegistCode.class).getRegistCode(phone, phoneVal);
        // The button UI is switched before the request is queued, so it changes on the click
        // itself, not when the reply arrives.
        VCodeUIUtil.setUI(mCodeBtn);
        getCodeCall.enqueue(new BaseBeanCallBack() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                // Both server-reply texts come from getMessage; only the connection failure uses a
                // fixed text.
                toastAll(getMessage(),getMessage(),"与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnElse(Call call, Object bean) {
                super.doOnElse(call, bean);
                // Returns the button to its normal state in the doOnElse case, so another code can
                // be requested.
                VCodeUIUtil.resetToNormal(mCodeBtn);
            }
        });
    }

    /**
     * Mirrors getRegistCode, calling the reset get-code endpoint instead.
     */
    private void getResetCode(String phone){
        //重置密码验证码获取网络请求
        String phoneVal = Md5Utility.getStringMD5(phone+"sharebo_");//手机号加后缀后的md5校验值
        Call<BaseBean> getCodeCall = NetPiper.creatService
                (Api.GetResetCode.class).getResetCode(phone, phoneVal);
        VCodeUIUtil.setUI(mCodeBtn);
        getCodeCall.enqueue(new BaseBeanCallBack() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll(getMessage(),getMessage(),"与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnElse(Call call, Object bean) {
                super.doOnElse(call, bean);
                VCodeUIUtil.resetToNormal(mCodeBtn);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams attrs = _mActivity.getWindow().getAttributes();
        // Clears the fullscreen bit with a mask and drops the no-limits layout flag on every
        // resume, not only at creation, so the status bar shows and the window stays within screen
        // bounds.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        _mActivity.getWindow().setAttributes(attrs);
        _mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

    }
}

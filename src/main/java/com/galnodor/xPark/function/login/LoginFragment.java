/*
 * Shows the phone-and-password login form and sends the credentials to the login endpoint.
 * initLazyView wires the buttons: the register and reset links push PhoneFragment with
 * LoginActivity.REGIST or RESET, back finishes the activity, and login validates input before
 * calling login() with the password's MD5. login() shows a progress dialog, queues the request,
 * and on success stores the user id and token before closing the activity.
 */
package com.galnodor.xPark.function.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.autonavi.amap.mapcore.Md5Utility;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.base.BaseFragment;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.LoginBean;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.OKUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.ToastUtil;
import com.galnodor.xPark.util.WindowUtil;

import retrofit2.Call;

public class LoginFragment extends BaseFragment{
    @BindView(R.id.login_btn) Button mLoginBtn;
    @BindView(R.id.phone_et) EditText mPhoneEt;
    @BindView(R.id.password_et) EditText mPasswordEt;
    @BindView(R.id.space) Space mSpace;
    @BindView(R.id.back_iv) ImageView mBackIv;
    @BindView(R.id.regist_tv) TextView mRegistTv;
    @BindView(R.id.reset_tv) TextView mResetTv;
    private int defaultHeight = 0;
    private int ssss = 0;
    private boolean flag = true;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtil.setOrdinaryToolBar(_mActivity, R.color.bg_FFFFFF);//白色背景下设置
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View FView = inflater.inflate(R.layout.fragment_login, container, false);
        // Binds the annotated view fields to this layout; initLazyView relies on them being set.
        ButterKnife.bind(this, FView);
        return FView;
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        mRegistTv.setOnClickListener((view) -> start(PhoneFragment.newInstance(LoginActivity.REGIST)));
        mResetTv.setOnClickListener((view) -> start(PhoneFragment.newInstance(LoginActivity.RESET)));
        mBackIv.setOnClickListener((view) -> _mActivity.finish());

        // Phone and password are trimmed first, so surrounding spaces never count toward the
        // length check.
        mLoginBtn.setOnClickListener((view) -> {
            final String phone = mPhoneEt.getText().toString().trim();
            final String password = mPasswordEt.getText().toString().trim();

            if (OKUtil.isEvil(password, phone)) {
                ToastUtil.showShortToast("请输入正确的手机号码和密码!");
            }else if (OKUtil.isErroPhone(phone)||password.length() < 6) {
                ToastUtil.showShortToast("请输入正确的手机号码和密码!");
            }else{
                // The server receives the MD5 digest of the trimmed password, not the text itself.
                login(phone,Md5Utility.getStringMD5(password));
            }
        });
    }



    private void changeLayout() {
        mSpace.setLayoutParams(new LinearLayout.LayoutParams(0,0,60));
    }

    private void restoreLayout() {
        mSpace.setLayoutParams(new LinearLayout.LayoutParams(0,0,6.6f));
    }

    @Override
    protected void fragmentResumefresh(){
        super.fragmentResumefresh();
        // Restores the white status bar when this fragment is shown again, since PhoneFragment's
        // onCreate sets statusbar_color on the same activity.
        WindowUtil.setOrdinaryToolBar(_mActivity, R.color.bg_FFFFFF);//白色背景下设置
    }

    private void login(final String phone,final String password){
        // The progress dialog is shown before the request is queued; enqueue returns at once and
        // the callback runs later.
        ProDialogUtil.show(_mActivity);
        Call<BaseBean<LoginBean>> loginCall = NetPiper.creatService(Api.Login.class)
                .login(phone, password);
        loginCall.enqueue(new BaseBeanCallBack<LoginBean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                // The three texts read as login success, login failure and server connection
                // failure.
                toastAll("登陆成功!", "登录失败,请检查手机号和密码是否正确!", "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<LoginBean>> call, final LoginBean bean) {
                //登录成功
                //保存跟用户相关的重要信息
                UserInfo.setUserId(bean.getUserid());
                UserInfo.setUserToken(bean.getUserToken());
                // Id and token are stored before requestUserInfo runs, and the activity is
                // finished last, leaving the login flow.
                UserInfo.requestUserInfo();
                _mActivity.finish();
            }
        });
    }
}

/*
 * Registration screen that shows the phone number it was created with, takes a password and invite
 * code, and sends both with the commit code to the Regist service. newInstance stores phone and
 * commitCode as arguments, onCreateView binds the views and shows the phone, and the submit button
 * set up in initLazyView checks the input before calling regist. The request runs asynchronously,
 * and the screen pops itself only when the callback reports success.
 */
package com.galnodor.xPark.function.login;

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

import com.autonavi.amap.mapcore.Md5Utility;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.base.BaseFragment;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.OKUtil;
import com.galnodor.xPark.util.ToastUtil;
import com.galnodor.xPark.util.WindowUtil;

import retrofit2.Call;

/**
 * 注册
 */

public class RegistFragment extends BaseFragment {

    @BindView(R.id.password_et)
    EditText mPasswordEt;
    @BindView(R.id.inviteCode_et)
    EditText mInviteCodeEt;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;


    /**
     * Both values go into the argument bundle rather than fields. onCreateView and the submit
     * handler read them back by the same two keys.
     */
    public static RegistFragment newInstance(String phone,String commitCode) {
        Bundle args = new Bundle();
        args.putString("phone",phone);
        args.putString("commitCode",commitCode);

        RegistFragment fragment = new RegistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WindowUtil.setOrdinaryToolBar(_mActivity,R.color.statusbar_color);
        View FView=inflater.inflate(R.layout.fragment_regist,container,false);
        initToolBar(FView,"注册新用户",null,null,v -> {
            pop();
        });
        // Binding must come before the setText below, because mPhoneTv stays null until the
        // binding fills it.
        ButterKnife.bind(this,FView);

        mPhoneTv.setText(getArguments().getString("phone"));
        return FView;
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        mSubmitBtn.setOnClickListener(v -> {
            String password=mPasswordEt.getText().toString().trim();
            String inviteCode=mInviteCodeEt.getText().toString().trim();
            String phone=getArguments().getString("phone");
            String commitCode=getArguments().getString("commitCode");
            // If either check returns true, no request is sent and the user only sees a toast.
            // Both inputs were trimmed first, so surrounding spaces never reach the checks.
            if (OKUtil.isEvil(password)||OKUtil.isContainSpecialSign(inviteCode)){
                ToastUtil.showShortToast("请输入正确的密码和邀请码!");
                return;
            }
            
            // The password is replaced by the string from Md5Utility.getStringMD5 here, so regist
            // and the service never receive the typed text.
            regist(phone,commitCode,Md5Utility.getStringMD5(password),inviteCode);
        });
    }
    
    private void regist(String phone, String commitCode, String passWord,String inviteCode) {
    
        Call<BaseBean> registCall=NetPiper.creatService(Api.Regist.class).regist(phone,commitCode,passWord,inviteCode);
        // enqueue returns at once and the callbacks run later. doOnAll hands toastAll a success, a
        // failure and a connection-error message, while only doOnSuccess leaves the screen.
        registCall.enqueue(new BaseBeanCallBack() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("注册成功!","注册失败!","与服务器连接失败,请重试!");
            }
        
            @Override
            protected void doOnSuccess(Call call, Object bean) {
                super.doOnSuccess(call, bean);
                RegistFragment.this.pop();
            }
        });
    }
}

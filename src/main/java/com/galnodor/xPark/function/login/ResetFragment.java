/*
 * Password reset screen that takes the phone and commit code given to newInstance, asks for the
 * new password twice, and sends it to the Reset service. The submit handler set up in initLazyView
 * validates the input and then calls reset, which runs the request asynchronously and pops the
 * screen on success.
 */
package com.galnodor.xPark.function.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.OKUtil;
import com.galnodor.xPark.util.ToastUtil;
import com.galnodor.xPark.util.WindowUtil;

import retrofit2.Call;

/**
 * 重置密码
 */

public class ResetFragment extends BaseFragment {

    @BindView(R.id.password_1_et)
    EditText mPassword1Et;
    @BindView(R.id.password_2_et)
    EditText mPassword2Et;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;


    /**
     * Uses the same argument keys as RegistFragment. The submit handler reads them back when the
     * button is clicked.
     */
    public static ResetFragment newInstance(String phone,String commitCode) {
        Bundle args = new Bundle();
        args.putString("phone",phone);
        args.putString("commitCode",commitCode);
        ResetFragment fragment = new ResetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WindowUtil.setOrdinaryToolBar(_mActivity,R.color.statusbar_color);
        View FView=inflater.inflate(R.layout.fragment_reset,container,false);
        initToolBar(FView,"重置密码",null,null,v -> {
            pop();
        });
        ButterKnife.bind(this,FView);
        return FView;
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        mSubmitBtn.setOnClickListener(v -> {
            String password1=mPassword1Et.getText().toString().trim();
            String password2=mPassword2Et.getText().toString().trim();
            String phone=getArguments().getString("phone");
            String commitCode=getArguments().getString("commitCode");

            // Rejects the input when isEvil returns true, when the trimmed first password has
            // fewer than six characters, or when the two entries differ. For example, 'abc12'
            // fails on length, and 'abc123' paired with 'abc124' fails on the comparison.
            if (OKUtil.isEvil(password1,password2)
                    ||password1.length()<6
                    ||!password1.equals(password2)){
                ToastUtil.showShortToast("请输入正确的密码!");
                return;
            }

            // Only password1 is sent, already converted by Md5Utility.getStringMD5. password2 is
            // used only for the match check.
            reset(Md5Utility.getStringMD5(password1),phone,commitCode);
        });
    }
    
    private void reset(String password,String phone, String commitCode) {
        // reset takes the password first, but the service call takes phone, commitCode, then
        // password, so keep this mapping if either signature changes.
        Call<BaseBean> resetCall=NetPiper.creatService(Api.Reset.class).reset(phone,commitCode,password);
        resetCall.enqueue(new BaseBeanCallBack() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("重置成功!","重置失败!","与服务器连接失败,请重试!");
            }
        
            @Override
            protected void doOnSuccess(Call call, Object bean) {
                super.doOnSuccess(call, bean);
                ResetFragment.this.pop();
            }
        });
    }
}

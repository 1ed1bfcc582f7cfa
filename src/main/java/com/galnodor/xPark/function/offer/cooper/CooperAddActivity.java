/*
 * Shows a form for adding a parking lot by name and address. The toolbar action trims both fields
 * and shows a toast when OKUtil.isEvil flags them; otherwise it calls addHous. addHous shows a
 * progress dialog, sends both values to the server, passes the result messages to toastAll and
 * closes the screen on success.
 */
package com.galnodor.xPark.function.offer.cooper;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.OKUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.ToastUtil;

import retrofit2.Call;

public class CooperAddActivity extends BaseActivity {
    @BindView(R.id.name_et)
    EditText mNameEt;
    @BindView(R.id.address_et)
    EditText mAddressEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooper_add);
        ButterKnife.bind(this);
        initToolBar("添加停车场", "添加", (View v) -> {
            // Both values are trimmed before validation, so leading and trailing spaces never
            // reach isEvil or the server.
            String name = mNameEt.getText().toString().trim();
            String address = mAddressEt.getText().toString().trim();
            if(OKUtil.isEvil(name, address)) {
                ToastUtil.showShortToast("请输入正确的停车场名和地址!");
            } else {
                addHous(name, address);
            }
        }, null);
        setView();
    }

    private void setView() {

    }

    private void addHous(String name, String address) {
        ProDialogUtil.show(mContext);
        Call<BaseBean> addCall = NetPiper.creatService(Api.AddHous.class).addHous(name, address);
        addCall.enqueue(new BaseBeanCallBack(){
            @Override
            protected void doOnAll() {
                super.doOnAll();
                // toastAll gets the server message for its first two arguments and a fixed
                // connection-failure text as the third.
                toastAll(getMessage(), getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call call, Object bean) {
                super.doOnSuccess(call, bean);
                // Closing only on success keeps the form and its input on screen after a failed
                // request.
                finish();
            }


        });
    }
}

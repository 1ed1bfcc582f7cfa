/*
 * Form screen for adding a car: three rows open pickers for the plate, the type and the colour.
 * The chosen values come back as CarInfoEvent posts on the default EventBus and are written into
 * the matching text views. The add button reads the three text views and sends them with the user
 * id in an update request; on success it opens the plate record screen. The activity registers
 * with the bus in onCreate and unregisters in onDestroy, so it only receives events between those
 * two calls.
 */
package com.galnodor.xPark.function.my.addCars;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Event.CarInfoEvent;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.ProDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class AddCarsActivity extends BaseActivity {

    @BindView(R.id.carplate_v)
    LinearLayout mCarplateV;
    @BindView(R.id.carstyle_v)
    LinearLayout mCarstyleV;
    @BindView(R.id.carcolor_v)
    LinearLayout mCarcolorV;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.record_iv)
    ImageView mRecordIv;
    @BindView(R.id.carplate_tv)
    TextView mCarplateTv;
    @BindView(R.id.cartype_tv)
    TextView mCartypeTv;
    @BindView(R.id.carcolor_tv)
    TextView mCarcolorTv;
    @BindView(R.id.add_btn)
    Button mAddBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cars);
        // Views must be bound before setView attaches listeners, otherwise the annotated fields
        // are still null.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CarInfoEvent carInfoEvent) {//接收车牌，车型，车辆颜色
        String carplate = carInfoEvent.getCarplate();
        String carType = carInfoEvent.getCarType();
        String carColor = carInfoEvent.getCarColor();
        if (!TextUtils.isEmpty(carplate))
            mCarplateTv.setText(carplate);
        if (!TextUtils.isEmpty(carType))
            mCartypeTv.setText(carType);
        if (!TextUtils.isEmpty(carColor))
            mCarcolorTv.setText(carColor);
    }

    private void setView() {
        mBackIv.setOnClickListener(v -> finish());
        mCarplateV.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The current plate text is passed under the key "carplate" so the plate screen
            // receives what is shown now.
            bundle.putString("carplate", mCarplateTv.getText().toString());
            GoActivity(CarPlateActivity.class, bundle);
        });
        mCarstyleV.setOnClickListener(v -> GoActivity(CarTypeActivity.class));//车型类型
        mCarcolorV.setOnClickListener(v -> {//车辆颜色
            // A new fragment is created on every tap and shown under the tag "CarColorFragment" in
            // the support fragment manager.
            CarColorFragment carColorFragment = new CarColorFragment();
            carColorFragment.setCancelable(true);
            carColorFragment.show(getSupportFragmentManager(), "CarColorFragment");
        });

        mAddBtn.setOnClickListener(v -> {
            // The texts are sent exactly as displayed; no check is made here that each value was
            // picked.
            String carplate = mCarplateTv.getText().toString();
            String cartype = mCartypeTv.getText().toString();
            String carcolor = mCarcolorTv.getText().toString();

            updateCarInfo(carplate, cartype, carcolor);
        });

        mRecordIv.setOnClickListener(v -> GoActivity(CarplateRecordActivity.class));
    }

    private void updateCarInfo(String carpalte, String cartype, String carcolor) {
        // The progress dialog is shown before the request is enqueued; its handling after the
        // response is left to BaseBeanCallBack.
        ProDialogUtil.show(mContext);
        Call<BaseBean> call = NetPiper.creatService(Api.UpdateCarplate.class).update(carpalte, cartype, carcolor, UserInfo.getUserId());
        call.enqueue(new BaseBeanCallBack() {

            @Override
            protected void doOnAll() {
                super.doOnAll();
                // toastAll is given an empty text, the response message and a fixed
                // connection-failure text; which of them appears is decided inside toastAll.
                toastAll("", getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call call, Object bean) {
                super.doOnSuccess(call, bean);
                // This form is not finished here, so going back from the record screen returns to
                // it.
                GoActivity(CarplateRecordActivity.class);//跳转到车牌记录
            }
        });

    }

}

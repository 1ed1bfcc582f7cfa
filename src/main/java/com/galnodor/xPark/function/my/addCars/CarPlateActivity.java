/*
 * Lets the user pick a seven-character plate on a bottom key pad and returns it to whichever
 * screen listens for CarInfoEvent. A "carplate" extra of exactly seven characters pre-fills the
 * display. Otherwise an add icon shows until the pad is dismissed with a full plate. Whether
 * confirming is allowed depends only on the add icon's visibility, so every path that fills in a
 * plate must hide it.
 */
package com.galnodor.xPark.function.my.addCars;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.constant.Event.CarInfoEvent;
import com.galnodor.xPark.util.ToastUtil;
import com.galnodor.xPark.widget.CarPlateKey.CarPlateKeyPopu;
import com.galnodor.xPark.widget.CarPlateKey.OnDismissChageListener;

import org.greenrobot.eventbus.EventBus;

public class CarPlateActivity extends BaseActivity {


    @BindView(R.id.add_iv)
    ImageView mAddIv;
    @BindView(R.id.carplate_head_tv)
    TextView mCarplateHeadTv;
    @BindView(R.id.carplate_body_tv)
    TextView mCarplateBodyTv;
    @BindView(R.id.carplate_v)
    LinearLayout mCarplateV;

    private String carplate;
    private CarPlateKeyPopu mCarPlatekeyPopu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_plate);
        ButterKnife.bind(this);
        // Confirm joins head and body into the plate, posts it with empty second and third event
        // fields, and closes. While the add icon is still visible no plate has been chosen, so a
        // toast is shown instead.
        initToolBar("车牌号", "确认", view -> {
            if (mAddIv.getVisibility() != View.VISIBLE) {
                EventBus.getDefault().post(new CarInfoEvent(
                        mCarplateHeadTv.getText().toString() + mCarplateBodyTv.getText().toString(), "", ""));
                finish();
            } else {
                ToastUtil.showShortToast("请选择车牌!");
            }
        }, null);
        // setView must run before the extra is read, because the pre-fill below calls into the key
        // pad that setView creates.
        setView();
        if (getIntent() != null) {
            carplate = getIntent().getStringExtra("carplate");
            if (!TextUtils.isEmpty(carplate) && carplate.length() == 7) {
                mAddIv.setVisibility(View.GONE);
                mCarplateV.setVisibility(View.VISIBLE);
                // The plate is split after two characters: for a seven-character plate the head
                // shows characters 0–1 and the body shows characters 2–6.
                mCarplateHeadTv.setText(carplate.substring(0, 2));
                mCarplateBodyTv.setText(carplate.substring(2, 7));
                mCarPlatekeyPopu.setText(carplate);
            }
        }

    }

    private void setView() {
        mCarPlatekeyPopu = CarPlateKeyPopu.newInstance(mContext);
        mAddIv.setOnClickListener(view -> mCarPlatekeyPopu.showFromBottom());
        mCarplateV.setOnClickListener(view -> mCarPlatekeyPopu.showFromBottom());
        mCarPlatekeyPopu.setOnDismissChageListener(new OnDismissChageListener() {
            @Override
            public void onDismiss(String carPlate) {
                // A result shorter or longer than seven leaves the display unchanged, so a partial
                // entry never hides the add icon or enables confirming.
                if (carPlate.length() == 7) {
                    mAddIv.setVisibility(View.GONE);
                    mCarplateV.setVisibility(View.VISIBLE);
                    mCarplateHeadTv.setText(carPlate.substring(0, 2));
                    mCarplateBodyTv.setText(carPlate.substring(2, carPlate.length()));
                }
            }
        });
    }
}

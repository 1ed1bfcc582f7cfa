/*
 * Runs a screen that books a parking reservation for the park id passed in the launching intent.
 * On creation it fetches that park's reservation fee and deposit and shows them. The user picks a
 * start and end time, picks one of their car plates from a wheel popup built from a server list,
 * and may set a thank-you amount. The amount's text field and seek bar mirror each other over 0 to
 * 20, and sbFlag decides which side drives the other. Both time rows share one TimePickerView, so
 * each tap re-registers the listener that decides which text view gets the pick. A successful
 * order opens PublicPayReserveActivity with the returned order id and closes this screen.
 */
package com.galnodor.xPark.function.order;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.CarPlatesBean;
import com.galnodor.xPark.constant.Bean.OrderBean;
import com.galnodor.xPark.constant.Bean.RCFeeBean;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.DatesUtil;
import com.galnodor.xPark.util.DensityUtil;
import com.galnodor.xPark.util.EditUtil;
import com.galnodor.xPark.util.IfNoGoCarplate;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.ToastUtil;
import com.galnodor.xPark.util.popuUtil.PopuInitListen;
import com.galnodor.xPark.util.popuUtil.PopuUtil;
import com.galnodor.xPark.widget.WheelView.ArrayWheelAdapter;
import com.galnodor.xPark.widget.WheelView.WheelView;

import java.util.Date;
import java.util.List;

import retrofit2.Call;

public class PublicReserveActivity extends BaseActivity {

    @BindView(R.id.starttime_tv)
    TextView mStarttimeTv;
    @BindView(R.id.starttime_v)
    LinearLayout mStarttimeV;
    @BindView(R.id.endtime_tv)
    TextView mEndtimeTv;
    @BindView(R.id.endtime_v)
    LinearLayout mEndtimeV;
    @BindView(R.id.carplate_v)
    LinearLayout mCarplateV;
    @BindView(R.id.reserve_money_tv)
    TextView mReserveMoneyTv;
    @BindView(R.id.security_money_tv)
    TextView mSecurityMoneyTv;
    @BindView(R.id.thank_money_et)
    EditText mThankMoneyEt;
    @BindView(R.id.thank_sb)
    SeekBar mThankSb;
    @BindView(R.id.reserve_btn)
    Button mReserveBtn;

    /**
     * Shows the chosen plate text, which is what the order sends; its tag also gets the chosen
     * plate's car id.
     */
    @BindView(R.id.carPlate_tv)
    TextView mCarPlateTv;

    /**
     * Taken from the "parkId" intent extra; while it is null or empty, no fee is fetched and the
     * reserve button only shows a toast.
     */
    private String parkid;
    /**
     * One picker instance serves both the start and end time rows.
     */
    private TimePickerView mTickPopu;
    WheelView carPlatesWV;
    PopupWindow carPlatesPopu;
    /**
     * True only between the user's touch start and touch stop on the seek bar, so the bar writes
     * the text field only while it is being dragged.
     */
    private boolean sbFlag = false;
    /**
     * Same length and order as the plate list it came from, so a wheel index picks the matching
     * bean too.
     */
    String[] carPlatesArr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_reserve);
        ButterKnife.bind(this);
        initToolBar("即刻预约", null, null, null);
        setView();
        if (getIntent() != null) {
            parkid = getIntent().getStringExtra("parkId");
            if (!TextUtils.isEmpty(parkid)) {
                getRCFee(parkid);
            }
        }
    }

    private void setView() {

        // Each tap fetches the plate list from the server again and builds a fresh popup.
        mCarplateV.setOnClickListener(v -> {
            getCarPlates();
        });

        EditUtil.setPricePoint(mThankMoneyEt);

        mTickPopu = new TimePickerView(mContext, TimePickerView.Type.ALL);
        mStarttimeV.setOnClickListener(v -> {
            // The listener is replaced on every tap, so a pick goes to whichever row was tapped
            // last.
            mTickPopu.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // The formatted text shown here is also the begintime string sent when the
                    // order is created.
                    mStarttimeTv.setText(DatesUtil.getMinute(date.getTime()));
                }
            });

            // Skips show() if the picker is already open, so a second tap does not show it again.
            if (!mTickPopu.isShowing()) {
                mTickPopu.show();
            }
        });

        mEndtimeV.setOnClickListener(v -> {
            mTickPopu.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    mEndtimeTv.setText(DatesUtil.getMinute(date.getTime()));
                }
            });

            if (!mTickPopu.isShowing()) {
                mTickPopu.show();
            }
        });

        mThankMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = mThankMoneyEt.getText().toString();
                if (!str.isEmpty()) {
                    double money = Double.parseDouble(str);
                    // Typed input moves the bar. During a drag the bar itself wrote this text, so
                    // skipping here stops the two listeners from feeding back.
                    if (!sbFlag) {
                        // Amounts are scaled onto 0..100 with 20 as the top: 5 gives 5/20*100 =
                        // 25, 7.3 gives 36.5 cast to 36, and 20 or more pins the bar at 100.
                        if (money >= 20) {
                            mThankSb.setProgress(100);
                        } else {
                            mThankSb.setProgress((int) (money / 20 * 100));
                        }
                    }
                    // Puts the cursor back at the end of the text after the field's content
                    // changes.
                    mThankMoneyEt.setSelection(str.length());
                }
            }
        });

        mThankSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set from the text watcher arrives with sbFlag false, so only user drags
                // rewrite the amount.
                if (sbFlag) {
                    // Maps progress back onto 0..20, e.g. 25 * 0.01 * 20 = 5.0, which procesDouble
                    // then formats.
                    String money = MathUtil.procesDouble(progress * 0.01 * 20);
                    mThankMoneyEt.setText(money + "");

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                sbFlag = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sbFlag = false;
            }
        });

        mReserveBtn.setOnClickListener(v -> {
            String carplate = mCarPlateTv.getText().toString();
            // An empty thank-you field counts as an amount of 0.
            double money = 0;
            if (!mThankMoneyEt.getText().toString().isEmpty()) {
                try {
                    money = Double.parseDouble(mThankMoneyEt.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil.showShortToast("请完善信息!");
                    return;
                }
            }
            String begintime = mStarttimeTv.getText().toString();
            String endtime = mEndtimeTv.getText().toString();
            // The start time, end time, plate and park id must all be present. A zero thank-you
            // amount is allowed.
            if (!begintime.isEmpty() && !endtime.isEmpty() && !carplate.isEmpty() && !TextUtils.isEmpty(parkid)) {
                creatOrder(parkid, begintime, endtime, carplate, money);
            } else {
                ToastUtil.showShortToast("请完善信息!");
            }
        });
    }


    /**
     * 创建预约订单
     */
    private void creatOrder(final String parkid, String begintime, String endtime, String carno, double thankmoney) {
        // A progress dialog is shown before the request is queued.
        ProDialogUtil.show(mContext);
        // Sends the user id, park id, both time strings exactly as displayed, the plate text and
        // the thank-you amount.
        Call<BaseBean<OrderBean>> call = NetPiper.creatService(Api.CreatPublicOrder.class).create(UserInfo.getUserId(), parkid, begintime, endtime, carno, thankmoney);
        call.enqueue(new BaseBeanCallBack<OrderBean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                // Passes the server message and a connection-failure fallback text to toastAll.
                toastAll("", getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<OrderBean>> call, OrderBean bean) {
                super.doOnSuccess(call, bean);
                Bundle bundle = new Bundle();
                // The payment screen receives the new order's id under "orderId". finish() then
                // removes this screen, so going back does not return to the filled form.
                bundle.putString("orderId", bean.getOrderId());
                GoActivity(PublicPayReserveActivity.class, bundle);
                finish();
            }
        });
    }

    /**
     * 获取预约费用
     */
    private void getRCFee(String id) {
        // No progress dialog and no failure handler here; the fee fields change only when the call
        // succeeds.
        Call<BaseBean<RCFeeBean>> call = NetPiper.creatService(Api.GetRCFee.class).get(id);
        call.enqueue(new BaseBeanCallBack<RCFeeBean>() {
            @Override
            protected void doOnSuccess(Call<BaseBean<RCFeeBean>> call, RCFeeBean bean) {
                super.doOnSuccess(call, bean);
                // Both amounts are formatted by procesDouble and suffixed with the yuan sign.
                mReserveMoneyTv.setText(MathUtil.procesDouble(bean.getReservationfee()) + "元");
                mSecurityMoneyTv.setText(MathUtil.procesDouble(bean.getCash()) + "元");
            }
        });
    }

    /**
     * 获取车牌号
     */
    private void getCarPlates() {
        ProDialogUtil.show(mContext);
        Call<BaseBean<List<CarPlatesBean>>> carPlatesCall = NetPiper.creatService(Api.GetCarPlates.class).getCarPlates(UserInfo.getUserId());
        carPlatesCall.enqueue(new BaseBeanCallBack<List<CarPlatesBean>>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("", getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<List<CarPlatesBean>>> call, List<CarPlatesBean> bean) {
                super.doOnSuccess(call, bean);
                // An empty plate list opens no popup and hands off to IfNoGoCarplate.show instead.
                if (bean.size() > 0) {
                    carPlatesPopu = PopuUtil.getPopu(mContext, R.layout.popu_wheelview, new PopuInitListen() {
                        @Override
                        public void setView(PopupWindow popupWindow, View view) {
                            carPlatesWV = (WheelView) view.findViewById(R.id.wheelview);

                            // The array is filled index by index from the beans, so array and list
                            // positions match.
                            carPlatesArr = new String[bean.size()];
                            for (int i = 0; i < bean.size(); i++) {
                                carPlatesArr[i] = bean.get(i).getCarNo();
                            }

                            ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(mContext, carPlatesArr);
                            adapter.setTextSize(16);
                            adapter.setTextColor(ContextCompat.getColor(mContext, R.color.txt_2F2F2F));
                            adapter.setItemSpace(DensityUtil.dp2px(mContext, 6));
                            carPlatesWV.setViewAdapter(adapter);
                            carPlatesWV.setLineSize(DensityUtil.dp2px(mContext, 1));

                            TextView tv = (TextView) view.findViewById(R.id.select_tv);
                            tv.setOnClickListener(v -> {
                                // Text and tag come from the same current wheel index, keeping the
                                // shown plate and its car id in step.
                                mCarPlateTv.setText(carPlatesArr[carPlatesWV.getCurrentItem()]);
                                mCarPlateTv.setTag(bean.get(carPlatesWV.getCurrentItem()).getCarId());
                                popupWindow.dismiss();
                            });
                        }

                    });
                    // The popup is shown only after its view has been set up in the callback
                    // above.
                    PopuUtil.showPopuEnd(mContext, carPlatesPopu);
                } else {
                    IfNoGoCarplate.show(mContext);
                }
            }
        });
    }
}

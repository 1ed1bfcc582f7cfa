/*
 * Parking-lot cooperation form. The user picks a lot, and a CooperNameEvent received on the
 * EventBus fills in the lot name, address, entrance and house id. The user then enters a contact,
 * a lot type, a fee and opening hours, and submits from the toolbar button. The submit handler
 * reads and checks each field, maps the fee unit and the chosen identity to integer codes, and
 * hands everything to addCooper. addCooper posts the data through Retrofit and closes the screen
 * on success. The bus registration in onCreate is paired with the unregistration in onDestroy.
 */
package com.galnodor.xPark.function.offer.cooper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Event.CooperNameEvent;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.EditUtil;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.ToastUtil;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 停车场合作
 */

public class ParketCooperActivity extends BaseActivity {


    @BindView(R.id.parket_v)
    LinearLayout mCommunityV;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.address_tv)
    TextView mAddressTv;
    @BindView(R.id.owner_tv)
    EditText mOwnerTv;
    @BindView(R.id.phone_et)
    EditText mPhoneEt;
    @BindView(R.id.entrance_et)
    EditText mEntranceEt;
    @BindView(R.id.type_sp)
    MaterialSpinner mTypeSp;
    @BindView(R.id.money_et)
    EditText mMoneyEt;
    @BindView(R.id.money_sp)
    MaterialSpinner mMoneySp;
    @BindView(R.id.starttime_tv)
    TextView mStarttimeTv;
    @BindView(R.id.endtime_tv)
    TextView mEndtimeTv;
    @BindView(R.id.identy_rg)
    RadioGroup mIdentyRg;

    /**
     * One picker serves both time fields. Each field's click handler installs its own select
     * listener before showing the picker, so the chosen time goes to whichever field was tapped
     * last.
     */
    private TimePickerView mTimePicker;
    /**
     * Stays empty until a CooperNameEvent arrives, and submit refuses to send while it is empty,
     * so a lot must be chosen first.
     */
    private String housid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parket_cooper);
        ButterKnife.bind(this);
        initToolBar("停车场合作", "提交", v -> {
            String name = mOwnerTv.getText().toString().trim();
            String phone = mPhoneEt.getText().toString().trim();
            String entrance = mEntranceEt.getText().toString().trim();
            String type = mTypeSp.getText().toString().trim();
            String moneyStr = mMoneyEt.getText().toString().trim();
            double money = 0;
            // A blank amount is sent as 0 and "12.5" parses to 12.5. A non-numeric value such as
            // "abc" shows the error toast and stops submission before any other check runs.
            if (moneyStr.isEmpty()) {
                money = 0;
            } else {
                try {
                    money = Double.parseDouble(moneyStr);
                } catch (NumberFormatException e) {
                    ToastUtil.showShortToast("请输入正确信息!");
                    return;
                }
            }
            String moneyType = mMoneySp.getText().toString().trim();
            // Fee unit code: the per-use label gives 1, the per-hour label gives 2, and any other
            // text leaves it at 0.
            int feetype = 0;
            if (moneyType.equals("元/次")) {
                feetype = 1;
            } else if (moneyType.equals("元/小时")) {
                feetype = 2;
            }
            String beginTime = mStarttimeTv.getText().toString().trim();
            String endTime = mEndtimeTv.getText().toString().trim();
            // Identity code from the radio group: security gives 3, property gives 2, and it stays
            // 0 when neither is checked.
            int identy = 0;
            if (mIdentyRg.getCheckedRadioButtonId() == R.id.security) {
                identy = 3;
            } else if (mIdentyRg.getCheckedRadioButtonId() == R.id.property) {
                identy = 2;
            }
            // Amount and type are not required here. The required texts are checked before the lot
            // id, so field errors are reported first.
            if (name.isEmpty() || entrance.isEmpty() || phone.isEmpty() || beginTime.isEmpty() || endTime.isEmpty()) {
                ToastUtil.showShortToast("请输入正确信息!");
            } else if (TextUtils.isEmpty(housid)) {
                ToastUtil.showShortToast("信息有误,请重新选择所在停车场/小区!");
            } else {
                addCooper(name, phone, entrance, money, type, feetype, beginTime, endTime, identy, housid);
            }
        }, null);
        setView();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the bus would keep holding the destroyed activity and delivering events to
        // it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CooperNameEvent cne) {
        mNameTv.setText(cne.getName());
        mAddressTv.setText(cne.getAddress());
        mEntranceEt.setText(cne.getAddress());
        housid = cne.getHousid();
    }


    private void setView() {
        mTimePicker = new TimePickerView(mContext, TimePickerView.Type.HOURS_MINS);
        mTimePicker.setCyclic(false);
        mTimePicker.setTime(new Date());
        mTimePicker.setCancelable(true);
        mCommunityV.setOnClickListener(v -> GoActivity(CooperSearchActivity.class));
        mTypeSp.setItems("地上", "地下", "立体车库", "独立车库", "混合");
        // These labels must match the strings compared in the submit handler, or the fee unit code
        // falls back to 0.
        mMoneySp.setItems("元/小时", "元/次");
        EditUtil.setPricePoint(mMoneyEt);

        mStarttimeTv.setOnClickListener(v -> {
            mTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // Only hours and minutes are kept, matching the HOURS_MINS picker type. This
                    // text is what gets sent as the begin time.
                    mStarttimeTv.setText(MathUtil.emsTwithZ(date.getHours()) + ":" + MathUtil.emsTwithZ(date.getMinutes()));
                }
            });
            mTimePicker.show();
        });
        mEndtimeTv.setOnClickListener(v -> {
            mTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    mEndtimeTv.setText(MathUtil.emsTwithZ(date.getHours()) + ":" + MathUtil.emsTwithZ(date.getMinutes()));

                }
            });
            mTimePicker.show();
        });
    }

    private void addCooper(String contactName, String phone, String entrance, double money, String type, int feeType, String beginTime, String endTime, int cooperationintention, String housId) {
        // Shows a progress dialog, then sends the request asynchronously. The outcome is handled
        // in the callback below.
        ProDialogUtil.show(mContext);
        Call<BaseBean> addCall = NetPiper.creatService(Api.AddCooper.class)
                .addCooper(contactName, phone, entrance, money, type, feeType, beginTime, endTime, cooperationintention, housId);
        addCall.enqueue(new BaseBeanCallBack() {

            @Override
            protected void doOnAll() {
                super.doOnAll();
                // Runs for every outcome. It toasts through toastAll, passing the server message
                // for the first two cases and a connection-failure text as the third.
                toastAll(getMessage(), getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call call, Object bean) {
                super.doOnSuccess(call, bean);
                // The screen closes only on success, so after a failure the entered data stays for
                // a retry.
                finish();
            }
        });
    }


}

/*
 * Collects the details for a booking and submits it as an order. The date and time range arrive as
 * a ChooeseTimeEvent from the date screen, which the date row opens. The car plate comes from a
 * wheel popup whose list is fetched from the server on the first tap and reused after that. The
 * reserve button checks that every value is filled in, sends the order, and on success opens the
 * payment screen with the returned order id and closes itself. The bus is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.galnodor.xPark.function.order;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.CarPlatesBean;
import com.galnodor.xPark.constant.Bean.OrderBean;
import com.galnodor.xPark.constant.Event.ChooeseTimeEvent;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.DensityUtil;
import com.galnodor.xPark.util.IfNoGoCarplate;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.ToastUtil;
import com.galnodor.xPark.util.popuUtil.PopuInitListen;
import com.galnodor.xPark.util.popuUtil.PopuUtil;
import com.galnodor.xPark.widget.WheelView.ArrayWheelAdapter;
import com.galnodor.xPark.widget.WheelView.WheelView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * 订单确认界面
 */

public class PrivateReserveActivity extends BaseActivity {
    @BindView(R.id.ymd_tv)
    TextView mYmdTv;
    @BindView(R.id.choosetime_ymd_v)
    LinearLayout mChoosetimeYmdV;
    @BindView(R.id.ms_tv)
    TextView mMsTv;
    @BindView(R.id.chooseCarplate_v)
    LinearLayout mChooseCarplateV;
    @BindView(R.id.reserve_btn)
    Button mReserveBtn;
    @BindView(R.id.carplate_tv)
    TextView mCarplateTv;
    /**
     * Taken from the launching intent's "id" extra. It is forwarded to the date screen and sent
     * with the order. If it is empty, the date row gets no click handler and submission is
     * refused.
     */
    private String carid;
    /**
     * Latest values from ChooeseTimeEvent; the reserve button reads the on-screen texts, not these
     * fields.
     */
    private String ymdTime;
    private String hsTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_reserve);
        ButterKnife.bind(this);
        initToolBar("订单提交", null, null, null);
        if (getIntent() != null) {
            carid = getIntent().getStringExtra("id");
        }
        setView();
        // Registered after the views are bound, so onEvent can always write into mMsTv and mYmdTv.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering further time events to this finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread, so the text updates
     * expect the event to be posted from the main thread.
     */
    @Subscribe
    public void onEvent(ChooeseTimeEvent cte) {
        ymdTime = cte.getYmd();
        hsTime = cte.getHs();
        // An empty part keeps the previous text; for example, an event with only a date leaves the
        // shown time range as it was.
        if (!TextUtils.isEmpty(hsTime)) {
            mMsTv.setText(hsTime);
        }
        if (!TextUtils.isEmpty(ymdTime)) {
            mYmdTv.setText(ymdTime);
        }
    }

    private void setView() {
        // The date row is clickable only when an id was passed in, because the date screen needs
        // it.
        if (!TextUtils.isEmpty(carid)) {
            Bundle bundle = new Bundle();
            bundle.putString("id", carid);
            mChoosetimeYmdV.setOnClickListener(v -> GoActivity(PrivateMonthActivity.class, bundle));
        }
        mChooseCarplateV.setOnClickListener((v) -> {
            // A null popup means no plate list has loaded yet, so this tap fetches one. Otherwise
            // the cached popup is shown with the wheel moved to the index of the currently
            // displayed plate.
            if (carPlatesPopu == null) {
                getCarPlates();
            } else {
                carPlatesWV.setCurrentItem(Arrays.asList(carPlatesArr).indexOf(mCarplateTv.getText().toString()));
                PopuUtil.showPopuEnd(mContext, carPlatesPopu);
            }
        });
        mReserveBtn.setOnClickListener((v) -> {
            String hsstr = mMsTv.getText().toString();
            String ymdTime = mYmdTv.getText().toString();
            String carpalte = mCarplateTv.getText().toString();
            String starttime = "";
            String endtime = "";
            // The time text has the form "start~end"; "08:00~10:00" gives a start of "08:00" and
            // an end of "10:00".
            if (!hsstr.isEmpty()) {
                starttime = hsstr.split("~")[0];
                endtime = hsstr.split("~")[1];
            }

            // All five values must be non-empty, otherwise a toast is shown and no request is
            // sent.
            if (TextUtils.isEmpty(carid) || starttime.isEmpty() || endtime.isEmpty() || ymdTime.isEmpty() || carpalte.isEmpty()) {
                ToastUtil.showShortToast("请完善订单信息!");
                return;
            }
            creatOrder(carid,carpalte,ymdTime,starttime,endtime);
        });
    }

    private void creatOrder(String caid,String carplate,String ymd,String starttime,String endtime) {
        // The progress dialog appears before the request; the base callback handles what happens
        // to it afterwards.
        ProDialogUtil.show(mContext);
        Call<BaseBean<OrderBean>> call = NetPiper.creatService(Api.CreatTempOrder.class).create(UserInfo.getUserId(), caid, carplate, ymd, starttime, endtime);
        call.enqueue(new BaseBeanCallBack<OrderBean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                // toastAll receives the server message and a connection-failure text to show.
                toastAll("", getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<OrderBean>> call, OrderBean bean) {
                super.doOnSuccess(call, bean);
                Bundle bundle=new Bundle();
                // The server-issued order id is the only data handed to the payment screen.
                bundle.putString("orderId",bean.getOrderId());
                GoActivity(PrivateShortPayReserveActivity.class,bundle);
                // Closing here means going back from payment does not return to the submitted
                // form.
                finish();
            }
        });
    }

    /**
     * These popup fields are set only after a plate request succeeds with at least one plate. An
     * empty or failed result leaves the popup null, so the next tap fetches again.
     */
    WheelView carPlatesWV;
    PopupWindow carPlatesPopu;
    String[] carPlatesArr;

    /**
     * 弹出车牌选择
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
                // With no plates, the user is sent through IfNoGoCarplate instead of seeing an
                // empty wheel.
                if (bean.size() > 0) {
                    carPlatesPopu = PopuUtil.getPopu(mContext, R.layout.popu_wheelview, new PopuInitListen() {
                        @Override
                        public void setView(PopupWindow popupWindow, View view) {
                            carPlatesWV = (WheelView) view.findViewById(R.id.wheelview);
                            // carPlatesArr[i] and bean.get(i) describe the same car, so the wheel
                            // index maps straight back to the car id.
                            carPlatesArr = new String[bean.size()];
                            for (int i = 0; i < bean.size(); i++) {
                                carPlatesArr[i] = bean.get(i).getCarNo();
                            }
                            ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(mContext, carPlatesArr);
                            adapter.setTextSize(16);
                            adapter.setTextColor(ContextCompat.getColor(mContext, R.color.txt_2F2F2F));
                            adapter.setItemSpace(DensityUtil.dp2px(mContext, 6));
                            carPlatesWV.setViewAdapter(adapter);
                            carPlatesWV.setLineSize(DensityUtil.dp2px(mContext, 1));
                            TextView tv = (TextView) view.findViewById(R.id.select_tv);
                            tv.setOnClickListener((v) -> {
                                mCarplateTv.setText(carPlatesArr[carPlatesWV.getCurrentItem()]);
                                // The same wheel index picks the plate text and the car id stored
                                // as the view's tag.
                                mCarplateTv.setTag(bean.get(carPlatesWV.getCurrentItem()).getCarId());
                                popupWindow.dismiss();
                            });
                        }
                    });
                    // The popup is shown as soon as it is built, so the first tap still opens the
                    // picker once loading finishes.
                    PopuUtil.showPopuEnd(mContext, carPlatesPopu);
                } else {
                    IfNoGoCarplate.show(mContext);
                }
            }
        });
    }
}

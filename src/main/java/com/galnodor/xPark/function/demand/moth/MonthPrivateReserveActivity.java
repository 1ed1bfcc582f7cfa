/*
 * Lets the user pick one of their own car plates and submit an order for the item whose id arrives
 * in the intent extra "id". The first tap on the plate row fetches the user's plates, builds a
 * wheel picker popup from them and shows it; later taps reuse that popup. Picking a plate writes
 * it into mCarplateTv. The reserve button reads that text together with carid to create the order
 * on the server. A successful order opens the payment screen with the returned order id and closes
 * this screen.
 */
package com.galnodor.xPark.function.demand.moth;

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
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.order.PrivateLongPayReserveActivity;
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

import retrofit2.Call;

public class MonthPrivateReserveActivity extends BaseActivity {
    @BindView(R.id.chooseCarplate_v)
    LinearLayout mChooseCarplateV;
    @BindView(R.id.reserve_btn)
    Button mReserveBtn;
    @BindView(R.id.carplate_tv)
    TextView mCarplateTv;
    /**
     * Read from the launching intent's "id" extra; it stays null when the extra is absent, and the
     * reserve button then refuses to order.
     */
    private String carid;
    /**
     * Built only after a plate fetch returns at least one plate; while it is null, every tap on
     * the plate row fetches again.
     */
    PopupWindow carPlatesPopu;
    WheelView carPlatesWV;
    /**
     * Plate numbers in server order; a wheel index selects from both this array and the fetched
     * bean list.
     */
    String[] carPlatesArr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_private_reserve);
        ButterKnife.bind(this);
        initToolBar("订单提交", null, null, null);
        if (getIntent() != null) {
            carid = getIntent().getStringExtra("id");
        }
        setView();
    }

    private void setView() {
        mChooseCarplateV.setOnClickListener(v -> {
            // A null popup covers both the first tap and an earlier fetch that came back with no
            // plates.
            if (carPlatesPopu == null) {
                getCarPlates();
            } else {
                // the plate list is not sorted, so look the current plate up linearly
                carPlatesWV.setCurrentItem(Arrays.asList(carPlatesArr).indexOf(mCarplateTv.getText().toString()));
                PopuUtil.showPopuEnd(mContext, carPlatesPopu);
            }
        });

        mReserveBtn.setOnClickListener(v -> {

            String carpalte = mCarplateTv.getText().toString();
            // TextUtils.isEmpty also treats a null carid as missing, so both the intent id and a
            // non-empty plate text are required before any request is sent.
            if (TextUtils.isEmpty(carid) || carpalte.isEmpty()) {
                ToastUtil.showShortToast("请完善订单信息!");
                return;
            }
            creatOrder(carid,carpalte);
        });
    }

    /**
     * Sends the user id, the item id and the plate text to the order endpoint; the loading dialog
     * is shown before the asynchronous call is queued.
     */
    private void creatOrder(String cartoid, String carplate) {
        ProDialogUtil.show(mContext);
        Call<BaseBean<OrderBean>> call = NetPiper.creatService(Api.CreatChronicOrder.class).create(
                UserInfo.getUserId(),
                cartoid,
                carplate
        );
        call.enqueue(new BaseBeanCallBack<OrderBean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                // toastAll receives an empty first text, the response message and a fallback
                // meaning "connection to server failed, please retry".
                toastAll("", getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<OrderBean>> call, OrderBean bean) {
                super.doOnSuccess(call, bean);
                Bundle bundle = new Bundle();
                bundle.putString("orderId",bean.getOrderId());
                GoActivity(PrivateLongPayReserveActivity.class,bundle);
                // Finishing removes this form from the back stack, so pressing back on the payment
                // screen does not return to it.
                finish();

            }
        });
    }
    /**
     * Fetches the user's plates; with one or more plates it builds and shows the picker, and with
     * none it hands off to IfNoGoCarplate instead.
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
                if (bean.size() > 0) {
                    carPlatesPopu = PopuUtil.getPopu(mContext, R.layout.popu_wheelview, new PopuInitListen() {
                        @Override
                        public void setView(PopupWindow popupWindow, View popuView) {
                            carPlatesWV = (WheelView) popuView.findViewById(R.id.wheelview);
                            // Each plate number is copied in list order, so array index i and
                            // bean.get(i) always describe the same car.
                            carPlatesArr = new String[bean.size()];
                            for (int i = 0; i < bean.size(); i++) {
                                carPlatesArr[i] = bean.get(i).getCarNo();
                            }
                            ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(mContext, carPlatesArr);
                            adapter.setTextSize(16);
                            adapter.setTextColor(ContextCompat.getColor(mContext, R.color.txt_2F2F2F));
                            adapter.setItemSpace(DensityUtil.dp2px(mContext, 6.0F));
                            carPlatesWV.setViewAdapter(adapter);
                            carPlatesWV.setLineSize(DensityUtil.dp2px(mContext, 1.0F));
                            TextView tv = (TextView) popuView.findViewById(R.id.select_tv);
                            tv.setOnClickListener(v1 -> {
                                // The current wheel index supplies both the shown plate and the
                                // car id stored as the text view's tag.
                                mCarplateTv.setText(carPlatesArr[carPlatesWV.getCurrentItem()]);
                                mCarplateTv.setTag(bean.get(carPlatesWV.getCurrentItem()).getCarId());
                                popupWindow.dismiss();
                            });
                        }
                    });
                    // On this first fetch the popup opens right away, without the setCurrentItem
                    // step that later taps perform.
                    PopuUtil.showPopuEnd(mContext,carPlatesPopu);
                } else {
                    IfNoGoCarplate.show(mContext);
                }
            }
        });
    }


}

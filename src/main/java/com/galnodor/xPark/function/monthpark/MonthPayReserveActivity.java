/*
 * Lets the user book a monthly parking pass by picking a start date, one of their own plates and a
 * month count, showing month count times the monthly price as the running total. The pay button
 * creates a monthly order on the server, then opens a bottom sheet that offers three ways to pay.
 * The balance option first fetches the user's balance and then shows a second sheet that pays from
 * it. The fields orderNo and money cache the created order, and any change to the date, plate or
 * month count clears orderNo so the next tap creates a fresh order. A PaySuccessEvent that reports
 * success closes the balance sheet, opens the order list and finishes this screen.
 */
package com.galnodor.xPark.function.monthpark;

import android.support.v4.content.ContextCompat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BalanceBean;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.CarPlatesBean;
import com.galnodor.xPark.constant.Bean.MonthlyOrderBean;
import com.galnodor.xPark.constant.Event.PaySuccessEvent;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.demand.order.OrderActivity;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.pay.PayDeris;
import com.galnodor.xPark.pay.balance.BalPay;
import com.galnodor.xPark.pay.wx.WxDetis;
import com.galnodor.xPark.pay.zfb.ZfbDeris;
import com.galnodor.xPark.util.DensityUtil;
import com.galnodor.xPark.util.EditUtil;
import com.galnodor.xPark.util.IfFastClickListner;
import com.galnodor.xPark.util.IfNoGoCarplate;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.RootView;
import com.galnodor.xPark.util.ToastUtil;
import com.galnodor.xPark.util.popuUtil.PopuInitListen;
import com.galnodor.xPark.util.popuUtil.PopuUtil;
import com.galnodor.xPark.widget.WheelView.ArrayWheelAdapter;
import com.galnodor.xPark.widget.WheelView.WheelView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class MonthPayReserveActivity extends BaseActivity {

    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.ctime_v)
    LinearLayout mCtimeV;
    @BindView(R.id.carplate_tv)
    TextView mCarplateTv;
    @BindView(R.id.ccarplate_v)
    LinearLayout mCcarplateV;
    @BindView(R.id.months_et)
    EditText mMonthsEt;
    @BindView(R.id.count_tv)
    TextView mCountTv;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.pay_btn)
    Button mPayBtn;

    /*
     * 日期*/
    private SimpleDateFormat ymdSDF = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * The date picker is built once in setView and reused on every tap of the date row.
     */
    private TimePickerView ymdTP;
    /**
     * Start date in yyyy-MM-dd form sent to the server; the text view shows the same date in
     * ymdSDF form instead.
     */
    private String ymd;
    /*
     * 车牌*/
    PopupWindow carPlatesPopu;
    WheelView carPlatesWV;
    /**
     * Plate strings in the order the server returned them, so a wheel index also indexes the
     * server list.
     */
    String[] carPlatesArr;
    /*
     * 总费用*/
    private int price;
    /**
     * Monthly plan id from the "id" extra; order creation is refused while it is empty.
     */
    private String monthId;
    /**
     * Number of the order created for the current inputs; null means the next pay tap must create
     * a new order.
     */
    private String orderNo;
    /**
     * Total amount the server returned for orderNo; it is what the pay sheets show and charge.
     */
    private int money;
    /*
     * 支付方式*/
    private PopupWindow payPw;
    /**
     * Kept as a field so onEvent can close the balance sheet once payment succeeds.
     */
    private PopupWindow yePw;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_pay_reserve);
        // Binding must follow setContentView and come before setView, which uses the bound views.
        ButterKnife.bind(this);
        initToolBar("预约",null,null,null );
        setView();
        if (getIntent()!=null){
            // A missing extra leaves price at 0, which later blocks order creation and makes the
            // total 0.
            price=getIntent().getIntExtra("price",0);
            monthId=getIntent().getStringExtra("id");
            mPriceTv.setText(price+"");
        }
        // Registration is paired with unregister in onDestroy so events stop reaching a destroyed
        // screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onEvent(PaySuccessEvent pse) {
        // Only a successful payment acts here; a failed one leaves the sheets as they are.
        if (pse.isPaySuccess()){
            if (yePw != null && yePw.isShowing()) {
                yePw.dismiss();
            }
            GoActivity(OrderActivity.class);
            finish();
        }
    }
    private void setView() {
        // 日期设置
        ymdTP = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        ymdTP.setCyclic(false);
        ymdTP.setCancelable(true);
        //时间选择后回调
        ymdTP.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Both the server value and the displayed text are set together, because the order
                // check reads the displayed text while the request sends ymd.
                ymd=new SimpleDateFormat("yyyy-MM-dd").format(date);
                mTimeTv.setText(ymdSDF.format(date));
                // A new date invalidates the cached order.
                orderNo=null;
            }
        });
        mCtimeV.setOnClickListener(v -> ymdTP.show());
        // The first tap fetches plates and builds the popup. Later taps reuse it and move the
        // wheel to the plate already shown, where indexOf gives -1 if the shown text is not in the
        // array.
        mCcarplateV.setOnClickListener(v -> {
            if (carPlatesPopu == null) {
                getCarPlates();
            } else {
                carPlatesWV.setCurrentItem(Arrays.asList(carPlatesArr).indexOf(mCarplateTv.getText().toString()));
                PopuUtil.showPopuEnd(mContext, carPlatesPopu);
            }
        });
        EditUtil.setPricePoint(mMonthsEt);
        mMonthsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = mMonthsEt.getText().toString();
                orderNo=null;
                if (str.isEmpty()) {
                    mCountTv.setText("0");
                } else {
                    // For example, 2 months at price 300 gives p = 600.0, which
                    // MathUtil.procesDouble formats for display.
                    double m = Double.valueOf(str);
                    double p = m * price;
                    mCountTv.setText(MathUtil.procesDouble(p) + "");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mPayBtn.setOnClickListener(v -> {
            // An order is created only while none exists or the stored amount is not positive.
            // After that, until the plate, date or month count changes, the button reopens the pay
            // sheet for the same order instead of creating another one.
            if (TextUtils.isEmpty(orderNo)||money<=0){
                // The progress dialog opens before validation, so the failing branch below has to
                // close it itself.
                ProDialogUtil.show(mContext);
                String carNo=mCarplateTv.getText().toString();
                String startTime=mTimeTv.getText().toString();
                String str=mMonthsEt.getText().toString();
                // An empty or non-whole field counts as 0 months, which fails the check below.
                int month=str.matches("\\d{1,9}")?Integer.valueOf(str):0;
                if (!carNo.isEmpty()&&!startTime.isEmpty()&&month!=0&&!TextUtils.isEmpty(monthId)&&price!=0) {
                    Call<BaseBean<MonthlyOrderBean>> call = NetPiper.creatService(Api.CreateMonthlyOrder.class)
                            .creat(UserInfo.getUserId(), "0", carNo, ymd, price, month, monthId);
                    call.enqueue(new BaseBeanCallBack<MonthlyOrderBean>() {
                        @Override
                        protected void doOnAll() {
                            super.doOnAll();
                            toastAll("",getMessage(),"与服务器连接失败,请重试!");
                        }

                        @Override
                        protected void doOnSuccess(Call<BaseBean<MonthlyOrderBean>> call, MonthlyOrderBean bean) {
                            super.doOnSuccess(call, bean);
                            // Caching the order here lets later taps reopen the sheet for the same
                            // order without calling the server again.
                            orderNo=bean.getOrderNum();
                            money=bean.getCountMoney();
                            showPay(bean.getOrderNum(),bean.getCountMoney());
                        }
                    });
                }else{
                    ProDialogUtil.close();
                    ToastUtil.showShortToast("请完善正确信息!");
                }
            }else{
                // Reuses the cached order, since nothing that affects it has changed since it was
                // created.
                showPay(orderNo,money);
            }
        });
    }
    /**
     * 总费用支付
     * @param orderNo*/
    private void showPay(String orderNo,int money) {
        // Any sheet still showing is closed first, so only one pay sheet exists at a time.
        if (payPw != null && payPw.isShowing()) {
            payPw.dismiss();
        }
        View view = getLayoutInflater().inflate(R.layout.pw_cpay_v, null);
        payPw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        payPw.setFocusable(true);
        ColorDrawable dw = new ColorDrawable();
        payPw.setBackgroundDrawable(dw);
        payPw.setAnimationStyle(R.style.popu_anim_style);
        ImageView zfbIv = (ImageView) getView(view, R.id.zfb_pay_iv);
        ImageView wxIv = (ImageView) getView(view, R.id.wx_pay_iv);
        ImageView yeIv = (ImageView) getView(view, R.id.balance_pay_iv);
        Button payBtn = (Button) getView(view, R.id.pay_btn);
        // The same params object dims the window to 0.7 when the sheet shows and restores it to 1
        // in the dismiss listener.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        payPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        // The three icons act as a radio group through their selected state, with the first one
        // preselected. The pay button checks them in that order.
        zfbIv.setSelected(true);
        zfbIv.setOnClickListener(v -> {
            zfbIv.setSelected(true);
            yeIv.setSelected(false);
            wxIv.setSelected(false);
        });
        wxIv.setOnClickListener(v -> {
            zfbIv.setSelected(false);
            yeIv.setSelected(false);
            wxIv.setSelected(true);
        });
        yeIv.setOnClickListener(v -> {
            zfbIv.setSelected(false);
            yeIv.setSelected(true);
            wxIv.setSelected(false);
        });
        payBtn.setOnClickListener(new IfFastClickListner() {
            @Override
            public void onSingleClick(View v) {
                // Guards against a missing order or a zero amount before any payment call is made.
                if (TextUtils.isEmpty(orderNo)||money==0){
                    ToastUtil.showShortToast("订单出错,请重试!");
                }else {
                    if (zfbIv.isSelected()) {
                        // PayDeris converts the integer amount into each provider's own format
                        // before the request.
                        ZfbDeris.zfbMonthPay(mContext, "预约支付费", orderNo, PayDeris.getZFBMoney(money));
                        payPw.dismiss();
                    } else if (wxIv.isSelected()) {
                        WxDetis.wxMonthPay(mContext, "预约支付费", orderNo, PayDeris.getWXMoney(money));
                        payPw.dismiss();
                    } else if (yeIv.isSelected()) {
                        // The sheet stays open here; getBalance closes it only after the balance
                        // arrives, so a failed lookup leaves it in place.
                        getBalance(money,orderNo);
                    }
                }

            }
        });
        // Dimming is applied after the dismiss listener is set, so every way of closing the sheet
        // restores full brightness.
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        payPw.showAtLocation(RootView.getRootView(this), Gravity.BOTTOM, 0, 0);
    }
    /**
     * 余额支付
     *
     * @param balance
     */
    private void showYE(double balance, int money,String orderNo) {
        // As in showPay, an older balance sheet is closed before a new one replaces the field.
        if (yePw != null && yePw.isShowing()) {
            yePw.dismiss();
        }
        View view = getLayoutInflater().inflate(R.layout.pw_cpay_ye, null);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        yePw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        yePw.setFocusable(true);
        ColorDrawable dw = new ColorDrawable();
        yePw.setBackgroundDrawable(dw);
        yePw.setAnimationStyle(R.style.popu_anim_style);

        TextView balanceTv = (TextView) getView(view, R.id.balance_tv);
        TextView feeTv = (TextView) getView(view, R.id.fee_tv);
        Button payBtn = (Button) getView(view, R.id.pay_btn);
        TextView erroTv = (TextView) getView(view, R.id.erro_tv);
        balanceTv.setText(MathUtil.procesDouble(balance) + "");
        feeTv.setText(money + "");
        // For example, a balance of 150.5 against money 200 shows the error text and leaves the
        // button disabled with no listener, so nothing can be paid.
        if (balance < money) {
            erroTv.setVisibility(View.VISIBLE);
            payBtn.setEnabled(false);
        } else {
            // The result returns through PaySuccessEvent, whose handler dismisses this sheet.
            payBtn.setOnClickListener(v -> BalPay.monthPay(mContext, orderNo));
        }

        yePw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
        // Same dim-and-restore pairing as the payment-method sheet.
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        yePw.showAtLocation(RootView.getRootView(this), Gravity.BOTTOM, 0, 0);
    }
    /**
     * 获取余额后显示余额支付
     * @param money*/
    private void getBalance(int money,String orderNo) {
        ProDialogUtil.show(mContext);
        Call<BaseBean<BalanceBean>> call = NetPiper.creatService(Api.GetBalance.class)
                .getBalance(UserInfo.getUserId());
        call.enqueue(new BaseBeanCallBack<BalanceBean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("",getMessage(),"与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<BalanceBean>> call, BalanceBean bean) {
                super.doOnSuccess(call, bean);
                // The payment-method sheet closes only now, so the balance sheet replaces it
                // without a gap.
                payPw.dismiss();
                showYE(bean.getAvailableBalance(), money,orderNo);
            }
        });
    }
    /**
     * 获取车牌*/
    private void getCarPlates() {
        // Called only while carPlatesPopu is null, so a successful fetch that yields plates
        // happens at most once per screen.
        ProDialogUtil.show(mContext);
        Call<BaseBean<List<CarPlatesBean>>> carPlatesCall = NetPiper.creatService(Api.GetCarPlates.class)
                .getCarPlates(UserInfo.getUserId());
        carPlatesCall.enqueue(new BaseBeanCallBack<List<CarPlatesBean>>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("",getMessage(),"与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<List<CarPlatesBean>>> call, List<CarPlatesBean> bean) {
                super.doOnSuccess(call, bean);
                // With no plates, carPlatesPopu stays null, so the next tap on the plate row
                // fetches again.
                if (bean.size()>0) {
                    carPlatesPopu = PopuUtil.getPopu(mContext, R.layout.popu_wheelview, new PopuInitListen() {
                        @Override
                        public void setView(PopupWindow popupWindow, View view) {
                            carPlatesWV =  view.findViewById(R.id.wheelview);
                            // The array is filled from the same list in the same order, so
                            // getCurrentItem indexes both the displayed plate and its server
                            // record.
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
                            TextView tv =  view.findViewById(R.id.select_tv);
                            tv.setOnClickListener(v -> {
                                // Choosing a plate replaces the shown text, clears the cached
                                // order and stores the chosen record's car id as the view's tag.
                                mCarplateTv.setText(carPlatesArr[carPlatesWV.getCurrentItem()]);
                                orderNo=null;
                                mCarplateTv.setTag(bean.get(carPlatesWV.getCurrentItem()).getCarId());
                                popupWindow.dismiss();
                            });
                        }
                    });
                    PopuUtil.showPopuEnd(mContext, carPlatesPopu);
                }else {
                    IfNoGoCarplate.show(mContext);
                }
            }
        });
    }
}

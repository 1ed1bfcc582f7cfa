/*
 * Loads one order by the id from the intent and shows its number, plate, phone, dates and state,
 * with accept and refuse buttons for an unhandled order. onCreate wires the click handlers first
 * and then starts getDetail, whose success fills the views and stores the order number the buttons
 * send. A button press goes through deal, which on success calls getDetail again so the state and
 * buttons refresh. detailCall and time are package-private, so a subclass can switch the endpoint
 * and the date format.
 */
package com.galnodor.xPark.function.offer.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.ChronicDetailBean;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.DatesUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.WindowUtil;

import retrofit2.Call;

/**
 * 长租订单详情 (出租方): a driver's order on one of my long-term spaces, from and to which day.
 * A new order can be accepted or refused.
 * Extras: "id" (orderId).
 */
public class ChronicDetailActivity extends BaseActivity {
    @BindView(R.id.orderno_tv)
    TextView mOrdernoTv;
    @BindView(R.id.carplate_tv)
    TextView mCarplateTv;
    @BindView(R.id.state_tv)
    TextView mStateTv;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.phone_iv)
    ImageView mPhoneIv;
    @BindView(R.id.starttime_tv)
    TextView mStarttimeTv;
    @BindView(R.id.endtime_tv)
    TextView mEndtimeTv;
    @BindView(R.id.ok_btn)
    Button mOkBtn;
    @BindView(R.id.no_btn)
    Button mNoBtn;

    private String orderId = "";
    /**
     * Stays empty until a detail answer arrives; accept and refuse send this value, not orderId.
     */
    private String orderNum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_order_detail);
        ButterKnife.bind(this);
        initToolBar("订单详情", null, null, null);
        // getStringExtra gives null when the caller sets no "id", and that null goes straight into
        // detailCall.
        orderId = getIntent().getStringExtra("id");
        setView();
        getDetail();
    }

    private void setView() {
        mPhoneIv.setOnClickListener(v -> {
            // ACTION_DIAL only opens the dialler with the shown number filled in; the user still
            // places the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhoneTv.getText().toString()));
            startActivity(intent);
        });
        // Both buttons call a method named ok, each on its own service interface, so only the
        // interface decides between accept and refuse.
        mOkBtn.setOnClickListener(v -> deal(NetPiper.creatService(Api.OkOfferOrder.class).ok(orderNum)));
        mNoBtn.setOnClickListener(v -> deal(NetPiper.creatService(Api.NoOfferOrder.class).ok(orderNum)));
    }

    private void getDetail() {
        ProDialogUtil.show(mContext);
        Call<BaseBean<ChronicDetailBean>> call = detailCall(orderId);
        call.enqueue(new BaseBeanCallBack<ChronicDetailBean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("", getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<ChronicDetailBean>> call, ChronicDetailBean bean) {
                super.doOnSuccess(call, bean);
                orderNum = bean.getOrderNum();
                mOrdernoTv.setText(bean.getOrderNum());
                mCarplateTv.setText(bean.getCarNo());
                mPhoneTv.setText(bean.getPhone());
                mStarttimeTv.setText(time(bean.getBeginTime()));
                mEndtimeTv.setText(time(bean.getEndTime()));
                // Values other than 0, 1 and 2 leave the state text and colour as they were.
                int state = bean.getOrder_state();
                // The same states and colours as the list: only a new order can be accepted or refused.
                if (state == 0) {
                    mStateTv.setText("未处理");
                    mStateTv.setTextColor(WindowUtil.getCol(R.color.txt_14B9D6));
                } else if (state == 1) {
                    mStateTv.setText("已接受");
                    mStateTv.setTextColor(WindowUtil.getCol(R.color.txt_FECB16));
                } else if (state == 2) {
                    mStateTv.setText("已拒绝");
                    mStateTv.setTextColor(WindowUtil.getCol(R.color.txt_FF0000));
                }
                // Only state 0 shows the buttons, so once an answer succeeds and the detail
                // reloads, they disappear.
                mOkBtn.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
                mNoBtn.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
            }
        });
        addCcl(call);
    }

    /**
     * TemproryDetailActivity overrides this to read the short-term endpoint.
     */
    Call<BaseBean<ChronicDetailBean>> detailCall(String orderId) {
        return NetPiper.creatService(Api.GetChronicDetail.class).get(orderId);
    }

    /** How the order's start and end show: the day. */
    String time(long millis) {
        // Short-term orders override this to use DatesUtil.getMinute instead.
        return DatesUtil.getDay(millis);
    }

    /**
     * Sends the answer (accept or refuse), then shows the order again with its new state.
     */
    private void deal(Call<BaseBean> call) {
        ProDialogUtil.show(mContext);
        call.enqueue(new BaseBeanCallBack() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll(getMessage(), getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call call, Object bean) {
                super.doOnSuccess(call, bean);
                // Reloading, rather than editing the views locally, shows the state the server now
                // holds.
                getDetail();
            }
        });
        addCcl(call);
    }
}

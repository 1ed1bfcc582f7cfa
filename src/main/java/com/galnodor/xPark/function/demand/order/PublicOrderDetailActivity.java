/*
 * Shows one public order's detail, loaded by the order id passed in the "id" extra, and lets the
 * user pay while it is unpaid. onCreate binds the views, starts the load and registers for
 * EventBus events; onDestroy unregisters. A PaySuccessEvent that reports success reloads the same
 * order, so the status and button reflect the payment. getDetail shows a progress dialog, fetches
 * the detail, fills the fields and wires the pay button to the payment screen with the order id.
 */
package com.galnodor.xPark.function.demand.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.PublicOrderDetailBean;
import com.galnodor.xPark.constant.Event.PaySuccessEvent;
import com.galnodor.xPark.function.order.PublicPayReserveActivity;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.DatesUtil;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.WindowUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class PublicOrderDetailActivity extends BaseActivity {

    @BindView(R.id.order_tv)
    TextView mOrderTv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.pay_state_tv)
    TextView mPayStateTv;
    @BindView(R.id.reserve_fee_tv)
    TextView mReserveFeeTv;
    @BindView(R.id.thanks_fee_tv)
    TextView mThanksFeeTv;
    @BindView(R.id.starttime_tv)
    TextView mStarttimeTv;
    @BindView(R.id.endtime_tv)
    TextView mEndtimeTv;
    @BindView(R.id.pay_btn)
    Button   mPayBtn;
    @BindView(R.id.bz_fee_tv)
    TextView mBzFeeTv;
    /**
     * Kept so a later payment event can reload the same order.
     */
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initToolBar("我的订单", null, null, null);
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("id");
            // TextUtils.isEmpty is true for both null and "", so the load is skipped when the
            // extra is missing or blank.
            if (!TextUtils.isEmpty(orderId))
                getDetail(orderId);
        }
        setView();
        // Registration is paired with unregister in onDestroy, so events stop reaching this
        // activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(PaySuccessEvent pse) {
        // Only a successful payment triggers a reload; a failed one leaves the screen as it is.
        if (pse.isPaySuccess()) {
            getDetail(orderId);
        }
    }

    private void setView() {
    }

    private void getDetail(String id) {
        ProDialogUtil.show(mContext);
        Call<BaseBean<PublicOrderDetailBean>> call = NetPiper.creatService(Api.GetPubicOrderDetail.class).get(id);
        call.enqueue(new BaseBeanCallBack<PublicOrderDetailBean>() {
            @Override
            protected void doOnSuccess(Call<BaseBean<PublicOrderDetailBean>> call, PublicOrderDetailBean bean) {
                super.doOnSuccess(call, bean);
                mOrderTv.setText(bean.getOrderNum());
                mNameTv.setText(bean.getParkName());
                int paystate = bean.getPayType();
                // Pay type 0 means unpaid and shows the pay button; any other value means paid and
                // hides it. For example, pay type 2 shows paid with no button.
                if (paystate == 0) {
                    mPayStateTv.setText("未支付");
                    mPayBtn.setVisibility(View.VISIBLE);
                    mPayStateTv.setTextColor(WindowUtil.getCol(R.color.txt_FF0000));
                } else {
                    mPayStateTv.setText("已支付");
                    mPayBtn.setVisibility(View.GONE);
                    mPayStateTv.setTextColor(WindowUtil.getCol(R.color.txt_14B9D6));
                }
                mBzFeeTv.setText("¥" + MathUtil.procesDouble(bean.getCash()));
                mReserveFeeTv.setText("¥" + MathUtil.procesDouble(bean.getReservationFee()));
                mThanksFeeTv.setText("¥" + MathUtil.procesDouble(bean.getThankFee()));
                mStarttimeTv.setText(DatesUtil.getMinute(bean.getBeginTime()));
                mEndtimeTv.setText(DatesUtil.getMinute(bean.getEndTime()));
                // Each successful load sets a new listener that replaces the old one, so the
                // button always uses the latest order id. The payment screen reads it under
                // "orderId", not "id".
                mPayBtn.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", bean.getOrderId());
                    GoActivity(PublicPayReserveActivity.class, bundle);
                });

            }
        });
    }
}

/*
 * Shows the detail of one fee order, fetched by the charge id passed in the launching intent.
 * onCreate binds the views and starts the request only when that extra is non-empty. The response
 * fills in the order number, park name, start and end times, paid amount and pay state. A progress
 * dialog is shown before the request, and doOnAll shows a toast unless the call was cancelled.
 */
package com.galnodor.xPark.function.demand.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.FeeRecordDetailBean;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.DatesUtil;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.WindowUtil;

import retrofit2.Call;

public class FeeOrderDetailActivity extends BaseActivity {


    @BindView(R.id.order_tv)
    TextView mOrderTv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.pay_state_tv)
    TextView mPayStateTv;
    @BindView(R.id.reserve_fee_tv)
    TextView mReserveFeeTv;
    @BindView(R.id.starttime_tv)
    TextView mStarttimeTv;
    @BindView(R.id.endtime_tv)
    TextView mEndtimeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_order_detail);
        ButterKnife.bind(this);
        initToolBar("个人订单", null, null, null);
        setView();
        // With no intent or an empty charge extra, no request is made and the views keep their
        // layout contents.
        if (getIntent() != null) {
            String charge = getIntent().getStringExtra("charge");
            if (!TextUtils.isEmpty(charge)) {
                getDetail(charge);
            }
        }
    }


    private void setView() {

    }
    /**
     * 根据charge得到详情
     *
     * @param charge
     */
    private void getDetail(String charge) {
        // The dialog opens before the call is built, so it covers the whole request.
        ProDialogUtil.show(mContext);
        Api.GetFeeRecordDetail detail_cmd = NetPiper.creatService(Api.GetFeeRecordDetail.class);
        Call<BaseBean<FeeRecordDetailBean>> call = detail_cmd.get(charge);
        addCcl(call);
        call.enqueue(new BaseBeanCallBack<FeeRecordDetailBean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                // A cancelled call skips the toast. Here call is the enclosing method's local
                // variable, not a callback parameter.
                if (call.isCanceled()) {
                    return;
                }
                toastAll("", getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<FeeRecordDetailBean>> call, FeeRecordDetailBean bean) {
                super.doOnSuccess(call, bean);
                mOrderTv.setText(bean.getPayidentifying());
                // Both times are passed through DatesUtil.getMinute before they are displayed.
                mStarttimeTv.setText(DatesUtil.getMinute(bean.getBeginTime()));
                mEndtimeTv.setText(DatesUtil.getMinute(bean.getEndTime()));
                mNameTv.setText(bean.getParkName());
                // The amount is shown with a ¥ and a space in front of the text from
                // MathUtil.procesDouble.
                mReserveFeeTv.setText("¥ " + MathUtil.procesDouble(bean.getPracticalMoney()));
                int paystate = bean.getPayState();
                // Only 0 counts as unpaid and is shown in red. Every other state, not just 1, is
                // shown as paid in blue, unlike the list row in FeeRecordFragment.
                if (paystate == 0) {
                    mPayStateTv.setText("未支付");
                    mPayStateTv.setTextColor(WindowUtil.getCol(R.color.txt_FF0000));
                } else {
                    mPayStateTv.setText("已支付");
                    mPayStateTv.setTextColor(WindowUtil.getCol(R.color.txt_14B9D6));
                }
            }
        });
    }

}

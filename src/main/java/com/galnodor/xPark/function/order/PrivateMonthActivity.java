/*
 * Shows a parking space's days for one month in a grid built from a server reply, and lets the
 * user step forward and back between months, though never before the current month. onCreate reads
 * the "id" extra, requests the current month, builds the grid and its listeners, then registers on
 * the EventBus. Any ChooeseTimeEvent finishes the screen. The header text in the form "yyyy年M月" is
 * the only record of the month on display: the step buttons parse it back into numbers. Tapping a
 * day whose isIsdisable flag is set opens the day screen for that date; any other day shows a
 * toast.
 */
package com.galnodor.xPark.function.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.MonthBean;
import com.galnodor.xPark.constant.Event.ChooeseTimeEvent;
import com.galnodor.xPark.function.offer.parket.AdapterMonth;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.DatesUtil;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.ToastUtil;
import com.galnodor.xPark.widget.NoScrollGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

public class PrivateMonthActivity extends BaseActivity {

    @BindView(R.id.ym_tv)
    TextView mYmTv;
    @BindView(R.id.gridview)
    NoScrollGridView mGridview;
    /**
     * The adapter and the click listener share mData, and each reply refills it in place.
     */
    private AdapterMonth mAdapter;
    private List<MonthBean.RdBean> mData;
    /**
     * Holds the last reply; tapped days take their year and month from it, not from the header.
     */
    private MonthBean monthBean;
    @BindView(R.id.minus_iv)
    ImageView mMinusIv;
    @BindView(R.id.add_iv)
    ImageView mAddIv;
    /**
     * Formats the current month for the first load and for the reload after the day screen
     * returns.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
    /**
     * Sent with every month request and passed on to the day screen under the same "id" key.
     */
    private String carportId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month);
        ButterKnife.bind(this);
        initToolBar("选择日期", null, null, null);
        if (getIntent() != null) {
            carportId = getIntent().getStringExtra("id");
            getMonth(carportId, sdf.format(new Date()));
        }
        setView();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ChooeseTimeEvent cte) {
        finish();
    }

    private void setView() {
        mData = new ArrayList<>();
        mAdapter = new AdapterMonth(mContext, mData);
        mGridview.setAdapter(mAdapter);
        mGridview.setSelector(new ColorDrawable(Color.TRANSPARENT));//点击item后的背景
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A day of 0 marks a padding cell placed before day 1, so taps on it do nothing.
                int day = mData.get(i).getDay();
                if (day > 0) {
                    if (mData.get(i).isIsdisable()) {
                        String dayStr = monthBean.getYear() + "-" + MathUtil.emsTwithZ(monthBean.getMonth()) + "-"
                                + MathUtil.emsTwithZ(day);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", carportId);
                        bundle.putString("day", dayStr);
                        Intent intent = new Intent();
                        intent.setClass(PrivateMonthActivity.this, PrivateDayActivity.class);
                        intent.putExtras(bundle);
                        // Request code 1. onActivityResult checks only for result code 1, and on
                        // it reloads the current month.
                        startActivityForResult(intent, 1);
                    } else {
                        ToastUtil.showShortToast("日期不可用!");
                    }
                }
            }
        });

        // The first header uses a zero-padded month such as "03". parseInt accepts it, and later
        // steps write the month without padding.
        mYmTv.setText(DatesUtil.getCurDateStr("yyyy") + "年" + DatesUtil.getCurDateStr("MM") + "月");
        mMinusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ymStr = mYmTv.getText().toString();
                if (!TextUtils.isEmpty(ymStr)) {
                    minus(ymStr);
                }
            }
        });
        mAddIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ymStr = mYmTv.getText().toString();
                if (!TextUtils.isEmpty(ymStr)) {
                    add(ymStr);
                }
            }
        });
    }

    /**
     * Steps back one month, wrapping from month 1 to month 12 of the year before. Both months are
     * packed as year*100+month, so month 3 of year Y becomes Y*100+3. Any target below the current
     * month is refused with a toast and leaves the header unchanged.
     */
    private void minus(String ymstr) {
        int year = Integer.parseInt(ymstr.split("年")[0]);
        int month = Integer.parseInt(ymstr.split("年")[1].split("月")[0]);
        if (month == 1) {
            --year;
            month = 12;
        } else {
            --month;
        }
        int nowym = Integer.parseInt(DatesUtil.getCurDateStr("yyyy")) * 100 +
                Integer.parseInt(DatesUtil.getCurDateStr("MM"));
        if (year * 100 + month < nowym) {
            ToastUtil.showShortToast("无法查看小于当前月!");
        } else {
            mYmTv.setText(year + "年" + month + "月");
            getMonth(carportId, year + "-" + month);
        }

    }

    /**
     * Steps forward one month with no upper limit, wrapping from month 12 to month 1 of the next
     * year.
     */
    private void add(String ymstr) {
        int year = Integer.parseInt(ymstr.split("年")[0]);
        int month = Integer.parseInt(ymstr.split("年")[1].split("月")[0]);
        if (month == 12) {
            ++year;
            month = 1;
        } else {
            ++month;
        }
        mYmTv.setText(year + "年" + month + "月");
        getMonth(carportId, year + "-" + month);
    }

    /**
     * Requests the month's days for the space and shows a progress dialog first. The request is
     * asynchronous, so the grid changes only when the reply arrives.
     */
    private void getMonth(String id, String ym) {
        ProDialogUtil.show(mContext);
        Call<BaseBean<MonthBean>> getMonthCall = NetPiper.creatService(Api.GetMonth.class).getMonth(id, ym);
        getMonthCall.enqueue(new BaseBeanCallBack<MonthBean>() {

            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("", getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<MonthBean>> call, MonthBean bean) {
                super.doOnSuccess(call, bean);
                // Replaces the grid contents wholesale, so an earlier month's cells never remain.
                mData.clear();
                mData.addAll(bean.getRd());
                monthBean = bean;
                // A value of count adds count-1 blank cells at the front; for example, 4 puts
                // three blanks before day 1.
                int count = DatesUtil.getMonthFirstDayOfWeek(bean.getYear(), bean.getMonth());
                // Calendar.MONTH counts from 0, hence the +1. The flag is true only when the reply
                // is for the current month and year.
                mAdapter.now = bean.getMonth() == Calendar.getInstance().get(Calendar.MONTH) + 1
                        && bean.getYear() == Calendar.getInstance().get(Calendar.YEAR);
                for (int i = 0; i < count - 1; i++) {
                    MonthBean.RdBean rb = new MonthBean.RdBean();
                    rb.setDay(0);
                    mData.add(0, rb);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            getMonth(carportId, sdf.format(new Date()));
        }
    }


}

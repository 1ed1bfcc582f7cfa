/*
 * Shows a calendar month of availability for one carport and lets the user step between months and
 * open a day for editing. onCreate reads the "id" extra and requests the current month. getMonth's
 * callback fills the shared mData list, pads its front with blank cells so that day 1 lands in the
 * right column, and redraws. The minus and add buttons parse the year and month back out of the
 * label, update it and request that month; minus refuses to go before the current month. Tapping
 * an enabled day opens DayActivity for that date, and a result code of 1 on return reloads the
 * labelled month.
 */
package com.galnodor.xPark.function.offer.parket;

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

import retrofit2.Call;

public class MonthActivity extends BaseActivity {


    @BindView(R.id.minus_iv)
    ImageView mMinusIv;
    @BindView(R.id.ym_tv)
    TextView mYmTv;
    @BindView(R.id.add_iv)
    ImageView mAddIv;
    @BindView(R.id.gridview)
    NoScrollGridView mGridview;
    /**
     * Used only for the first request, where it formats today as year-month.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
    /**
     * Cell list shared with AdapterMonth; getMonth's callback replaces its contents in place, so
     * the adapter keeps the same list object.
     */
    private List<MonthBean.RdBean> mData;
    private AdapterMonth mAdapter;
    /**
     * Latest month response, read by the click handler for its year and month; it is set in the
     * same callback that fills mData, so every tappable cell has a month behind it.
     */
    private MonthBean monthBean;
    private String carportId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month);

        ButterKnife.bind(this);
        // The toolbar action opens ReleaseRecordActivity and closes this screen.
        initToolBar("选择日期", "提交", v -> {
            GoActivity(ReleaseRecordActivity.class);
            finish();
        }, null);
        if (getIntent() != null) {
            carportId = getIntent().getStringExtra("id");
            // getMonth is issued before setView creates mData and mAdapter; this works only
            // because the enqueued callback runs later on the main thread, after onCreate has
            // returned.
            getMonth(carportId, sdf.format(new Date()));
        }
        setView();


    }

    private void setView() {
        mData = new ArrayList<>();
        mAdapter = new AdapterMonth(mContext, mData);
        mGridview.setAdapter(mAdapter);
        mGridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Blank padding cells have day 0 and are skipped.
                int day = mData.get(position).getDay();

                if (day > 0) {
                    // Opens DayActivity only when isIsdisable() returns true; otherwise the day is
                    // refused with a toast.
                    if (mData.get(position).isIsdisable()) {
                        // Builds the date from the response's year and month rather than the
                        // label, joining the parts with hyphens through MathUtil.emsTwithZ.
                        String dayStr = monthBean.getYear() + "-" + MathUtil.emsTwithZ(monthBean.getMonth()) + "-" + MathUtil.emsTwithZ(day);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", carportId);
                        bundle.putString("day", dayStr);
                        Intent intent = new Intent();
                        intent.setClass(MonthActivity.this, DayActivity.class);
                        intent.putExtras(bundle);
                        // Request code 1; onActivityResult reloads on result code 1 without
                        // checking the request code.
                        startActivityForResult(intent, 1);
                    }else {
                        ToastUtil.showShortToast("日期不可用!");
                    }

                }
            }
        });
        // The label drives month navigation: minus, add and onActivityResult all split it on 年 and
        // 月 to recover the year and month.
        mYmTv.setText(DatesUtil.getCurDateStr("yyyy") + "年" + DatesUtil.getCurDateStr("MM") + "月");

        mMinusIv.setOnClickListener(v -> {

            String ymStr = mYmTv.getText().toString();
            if (TextUtils.isEmpty(ymStr))
                return;
            minus(ymStr);
        });

        mAddIv.setOnClickListener(v -> {
            String ymStr = mYmTv.getText().toString();
            if (TextUtils.isEmpty(ymStr))
                return;
            add(ymStr);
        });
    }

    /**
     * Steps back one month, wrapping January to December of the previous year, then compares
     * year*100+month with the current month in the same form. For example, month 1 of year Y gives
     * (Y-1)*100+12, which is below Y*100+1. So when the current month is January of Y, the toast
     * is shown and the label stays unchanged.
     */
    private void minus(String ymstr) {
        int year = Integer.parseInt(ymstr.split("年")[0]);
        int month = Integer.parseInt(ymstr.split("年")[1].split("月")[0]);
        if (month == 1) {
            year--;
            month = 12;
        } else
            month--;

        int nowym = Integer.parseInt(DatesUtil.getCurDateStr("yyyy")) * 100 + Integer.parseInt(DatesUtil.getCurDateStr("MM"));
        if ((year * 100 + month) < nowym) {
            ToastUtil.showShortToast("无法查看小于当前月!");
        } else {
            mYmTv.setText(year + "年" + month + "月");
            getMonth(carportId, year + "-" + month);
        }

    }

    /**
     * Steps forward one month with no upper limit, wrapping month 12 of year Y to month 1 of Y+1,
     * then updates the label and requests that month.
     */
    private void add(String ymstr) {
        int year = Integer.parseInt(ymstr.split("年")[0]);
        int month = Integer.parseInt(ymstr.split("年")[1].split("月")[0]);
        if (month == 12) {
            year++;
            month = 1;
        } else
            month++;
        mYmTv.setText(year + "年" + month + "月");
        // The month is sent here as a plain integer, for example Y-3, while the first load uses
        // the yyyy-MM pattern.
        getMonth(carportId, year + "-" + month);
    }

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
                // Clears and refills the list in place so the adapter's reference stays valid.
                mData.clear();
                mData.addAll(bean.getRd());
                monthBean = bean;
                // count sets how many blank cells precede day 1; Calendar.MONTH is zero-based,
                // hence the +1 when flagging the current month just below.
                int count = DatesUtil.getMonthFirstDayOfWeek(bean.getYear(), bean.getMonth());
                //当月
                mAdapter.now = bean.getMonth() == Calendar.getInstance().get(Calendar.MONTH)+1
                        && bean.getYear() == Calendar.getInstance().get(Calendar.YEAR);

                //填充空白值
                for (int i = 0; i < count - 1; i++) {
                    // Inserts count - 1 blank cells with day 0. Each one goes in at index 0, so
                    // all of them end up before the response's days; for example, count 3 adds two
                    // blanks and day 1 lands at position 2.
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
        // Reloads the month shown in the label.
        if (resultCode == 1) {
            // Only result code 1, which DayActivity sets after a successful save, reaches here;
            // the label is split back into year and month the same way minus and add do.
            String ymStr = mYmTv.getText().toString();
            getMonth(carportId, ymStr.split("年")[0] + "-" + ymStr.split("年")[1].split("月")[0]);
        }
    }
}

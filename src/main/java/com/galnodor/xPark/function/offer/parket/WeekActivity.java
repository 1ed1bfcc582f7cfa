/*
 * Lets the user view and edit a weekly time rule for the record named by the "id" intent extra. On
 * creation it fetches the rule, shows each day's range as "HH:mm~HH:mm" text beside a selectable
 * icon, and keeps the rule's weekId. The workday and weekend headers push their range and
 * selection onto days 1–5 and days 6–7; a day's own icon toggles only that day. Submitting turns
 * every day into begin and end times with seconds and sends them with weekId. On success it opens
 * MonthActivity with the same id and finishes.
 */
package com.galnodor.xPark.function.offer.parket;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.WeekBean;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.popuUtil.HourPopu;

import retrofit2.Call;

public class WeekActivity extends BaseActivity {


    /**
     * Header for days 1–5: its text is the range copied to those days, and its icon's selected
     * state decides whether a newly picked range reaches them too.
     */
    @BindView(R.id.workday_tv)
    TextView mWorkdayTv;
    @BindView(R.id.workday_iv)
    ImageView mWorkdayIv;
    /**
     * Header for days 6 and 7, applied the same way.
     */
    @BindView(R.id.weekenday_tv)
    TextView mWeekendayTv;
    @BindView(R.id.weekenday_iv)
    ImageView mWeekendayIv;
    /**
     * Each day pairs a text view holding its range with an icon whose selected state marks the day
     * active; day 1 is Monday and day 7 is Sunday, matching the load order in getWeek.
     */
    @BindView(R.id.day_1_tv)
    TextView mDay1Tv;
    @BindView(R.id.day_1_iv)
    ImageView mDay1Iv;
    @BindView(R.id.day_2_tv)
    TextView mDay2Tv;
    @BindView(R.id.day_2_iv)
    ImageView mDay2Iv;
    @BindView(R.id.day_3_tv)
    TextView mDay3Tv;
    @BindView(R.id.day_3_iv)
    ImageView mDay3Iv;
    @BindView(R.id.day_4_tv)
    TextView mDay4Tv;
    @BindView(R.id.day_4_iv)
    ImageView mDay4Iv;
    @BindView(R.id.day_5_tv)
    TextView mDay5Tv;
    @BindView(R.id.day_5_iv)
    ImageView mDay5Iv;
    @BindView(R.id.day_6_tv)
    TextView mDay6Tv;
    @BindView(R.id.day_6_iv)
    ImageView mDay6Iv;
    @BindView(R.id.day_7_tv)
    TextView mDay7Tv;
    @BindView(R.id.day_7_iv)
    ImageView mDay7Iv;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;

    /**
     * Record id from the intent; used for the fetch and forwarded to MonthActivity after a
     * successful submit.
     */
    private String id = "";
    /**
     * Rule id set by a successful fetch and sent with the update; empty until then.
     */
    private String weekId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week);
        ButterKnife.bind(this);
        initToolBar("选择时间", null, null, null);
        // With no intent, nothing is fetched and weekId stays empty.
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
            getWeek(id);
        }
        setView();

    }

    private void setView() {
        //提交按钮
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProDialogUtil.show(mContext);
                // An unselected day is sent as "00:00~00:00" whatever its text shows, the same
                // value getWeek treats as inactive.
                String day1 = mDay1Iv.isSelected() ? mDay1Tv.getText().toString() : "00:00~00:00";
                String day2 = mDay2Iv.isSelected() ? mDay2Tv.getText().toString() : "00:00~00:00";
                String day3 = mDay3Iv.isSelected() ? mDay3Tv.getText().toString() : "00:00~00:00";
                String day4 = mDay4Iv.isSelected() ? mDay4Tv.getText().toString() : "00:00~00:00";
                String day5 = mDay5Iv.isSelected() ? mDay5Tv.getText().toString() : "00:00~00:00";
                String day6 = mDay6Iv.isSelected() ? mDay6Tv.getText().toString() : "00:00~00:00";
                String day7 = mDay7Iv.isSelected() ? mDay7Tv.getText().toString() : "00:00~00:00";
                // After weekId come 14 values in Monday-to-Sunday order; e.g. "08:00~24:00" splits
                // into "08:00:00" and "23:59:00".
                Call updateCall = NetPiper.creatService(Api.UpdateWeekRule.class).update(weekId,
                        begin(day1), end(day1), begin(day2), end(day2), begin(day3), end(day3),
                        begin(day4), end(day4), begin(day5), end(day5), begin(day6), end(day6),
                        begin(day7), end(day7));
                updateCall.enqueue(new BaseBeanCallBack() {
                    @Override
                    protected void doOnAll() {
                        super.doOnAll();
                        toastAll(getMessage(), getMessage(), "与服务器连接失败,请重试!");
                    }

                    @Override
                    protected void doOnSuccess(Call call, Object bean) {
                        super.doOnSuccess(call, bean);
                        // The same record id goes on to MonthActivity, and finishing removes this
                        // screen from the back stack.
                        Bundle bundle = new Bundle();
                        bundle.putString("id", WeekActivity.this.id);
                        WeekActivity.this.GoActivity(MonthActivity.class, bundle);
                        WeekActivity.this.finish();
                    }
                });
            }
        });
    }


    /**
     * Fetches the current rule for the id and fills the day rows.
     */
    private void getWeek(String id) {
        ProDialogUtil.show(mContext);
        Call<BaseBean<WeekBean>> getWeekCall = NetPiper.creatService(Api.GetWeekRule.class).getWeek(id);
        getWeekCall.enqueue(new BaseBeanCallBack<WeekBean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll("", getMessage(), "与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<WeekBean>> call, WeekBean bean) {
                super.doOnSuccess(call, bean);
                weekId = bean.getWeekid();
                // Server times are cut to HH:mm, e.g. "09:00:00" and "18:00:00" give
                // "09:00~18:00".
                String day1 = txtP(bean.getMonday_begin(), bean.getMonday_end());
                String day2 = txtP(bean.getTuesday_begin(), bean.getTuesday_end());
                String day3 = txtP(bean.getWednesday_begin(), bean.getWednesday_end());
                String day4 = txtP(bean.getThursday_begin(), bean.getThursday_end());
                String day5 = txtP(bean.getFriday_begin(), bean.getFriday_end());
                String day6 = txtP(bean.getSaturday_begin(), bean.getSaturday_end());
                String day7 = txtP(bean.getSunday_begin(), bean.getSunday_end());
                mDay1Tv.setText(day1);
                mDay2Tv.setText(day2);
                mDay3Tv.setText(day3);
                mDay4Tv.setText(day4);
                mDay5Tv.setText(day5);
                mDay6Tv.setText(day6);
                mDay7Tv.setText(day7);
                // Only days whose range differs from "00:00~00:00" are marked active; no icon is
                // cleared here, so one already selected stays selected.
                if (!day1.equals("00:00~00:00")) {
                    mDay1Iv.setSelected(true);
                }
                if (!day2.equals("00:00~00:00")) {
                    mDay2Iv.setSelected(true);
                }
                if (!day3.equals("00:00~00:00")) {
                    mDay3Iv.setSelected(true);
                }
                if (!day4.equals("00:00~00:00")) {
                    mDay4Iv.setSelected(true);
                }
                if (!day5.equals("00:00~00:00")) {
                    mDay5Iv.setSelected(true);
                }
                if (!day6.equals("00:00~00:00")) {
                    mDay6Iv.setSelected(true);
                }
                if (!day7.equals("00:00~00:00")) {
                    mDay7Iv.setSelected(true);
                }
            }
        });
    }

    /**
     * Joins the first five characters of each time with "~", so each input needs at least five
     * characters.
     */
    private String txtP(String begin, String end) {
        return begin.substring(0, 5) + "~" + end.substring(0, 5);
    }

    /**
     * Part before "~" plus seconds, e.g. "08:00" becomes "08:00:00".
     */
    private String begin(String day) {
        return day.split("~")[0] + ":00";
    }

    /**
     * Part after "~"; "24:00" becomes "23:59" before seconds are added, so "18:00~24:00" yields
     * "23:59:00".
     */
    private String end(String day) {
        String end = day.split("~")[1];
        if (end.equals("24:00")) {
            end = "23:59";
        }
        return end + ":00";
    }


    /**
     * Opens the hour picker preset to the tapped view's range; the chosen range replaces that
     * text. For a header whose icon is selected the range is also copied to its days; with that
     * icon off only the header changes.
     */
    public void tvClick(View v) {


        final TextView mTextView = (TextView) v;
        String time = mTextView.getText().toString();
        PopupWindow popu = HourPopu.getPopu(mContext, time, new HourPopu.SelectedListener() {
            @Override
            public void getItem(String s) {
                mTextView.setText(s);
                if (v.getId() == R.id.workday_tv && mWorkdayIv.isSelected()) {
                    mDay1Tv.setText(s);
                    mDay2Tv.setText(s);
                    mDay3Tv.setText(s);
                    mDay4Tv.setText(s);
                    mDay5Tv.setText(s);
                } else if (v.getId() == R.id.weekenday_tv && mWeekendayIv.isSelected()) {
                    mDay7Tv.setText(s);
                    mDay6Tv.setText(s);
                }
            }
        });
        HourPopu.showPopuEnd(mContext, popu);
    }

    /**
     * Turning a header off clears its days' selection but keeps their text; turning it on selects
     * them and overwrites their text with the header's range. A day icon toggles only itself and
     * leaves its header icon unchanged.
     */
    public void ivClick(View v) {

        if (v.isSelected()) {
            v.setSelected(false);
            if (v.getId() == R.id.workday_iv) {
                mDay1Iv.setSelected(false);
                mDay2Iv.setSelected(false);
                mDay3Iv.setSelected(false);
                mDay4Iv.setSelected(false);
                mDay5Iv.setSelected(false);
            } else if (v.getId() == R.id.weekenday_iv) {
                mDay6Iv.setSelected(false);
                mDay7Iv.setSelected(false);
            }
        } else {
            v.setSelected(true);
            if (v.getId() == R.id.workday_iv) {
                String txt = mWorkdayTv.getText().toString();
                mDay1Iv.setSelected(true);
                mDay2Iv.setSelected(true);
                mDay3Iv.setSelected(true);
                mDay4Iv.setSelected(true);
                mDay5Iv.setSelected(true);

                mDay1Tv.setText(txt);
                mDay2Tv.setText(txt);
                mDay3Tv.setText(txt);
                mDay4Tv.setText(txt);
                mDay5Tv.setText(txt);
            } else if (v.getId() == R.id.weekenday_iv) {
                String txt = mWeekendayTv.getText().toString();
                mDay6Iv.setSelected(true);
                mDay7Iv.setSelected(true);

                mDay6Tv.setText(txt);
                mDay7Tv.setText(txt);
            }
        }

    }
}

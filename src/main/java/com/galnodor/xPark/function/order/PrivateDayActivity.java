/*
 * Lets the user pick one unbroken run of hourly slots on a given day for a carport, then posts
 * that run as a ChooeseTimeEvent and closes. onCreate reads the "id" and "day" extras and requests
 * the day's slot states. On success the 24 values fill mData, which the grid adapter shares by
 * reference. Grid clicks toggle entries between 1 and 4 while keeping the 4s adjacent, and the
 * save button turns the first and last 4 into a time range.
 */
package com.galnodor.xPark.function.order;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.DayBean;
import com.galnodor.xPark.constant.Event.ChooeseTimeEvent;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.ToastUtil;
import com.galnodor.xPark.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class PrivateDayActivity extends BaseActivity {
    @BindView(R.id.gridview)
    NoScrollGridView mGridview;
    @BindView(R.id.save_btn)
    Button mSaveBtn;
    private PrivateAdapterDay mAdapter;
    private String carportId = "";
    private String ymd = "";
    /**
     * One state per hour, index h covering h:00 to h+1:00; empty until getDay succeeds, and shared
     * with mAdapter so edits here show after notifyDataSetChanged.
     */
    private List<Integer> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day);
        initToolBar("选择时间", null, null, null);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            carportId = getIntent().getStringExtra("id");
            ymd = getIntent().getStringExtra("day");
            getDay(carportId, ymd);
        }
        // Listeners are attached even when no extras arrive; with an empty list the grid has no
        // cells and save posts a null time.
        setView();

    }

    private void setView() {
        mSaveBtn.setOnClickListener(view -> {
            EventBus.getDefault().post(new ChooeseTimeEvent(ymd, getTime()));
            finish();
        });

        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only slots in state 1 or 4 can be toggled; any other value just shows a toast.
                if (mData.get(i) == 1) {
                    // a new slot may only extend the existing selection
                    if (ifHaveChoose() && (i + 1 >= mData.size() || mData.get(i + 1) != 4) && mData.get(Math.abs(i - 1)) != 4) {
                        ToastUtil.showShortToast("无法分时段进行预约!");
                    } else {
                        mData.set(i, 4);
                        mAdapter.notifyDataSetChanged();
                    }
                } else if (mData.get(i) == 4) {
                    // a slot inside the selection cannot be released
                    if (i - 1 >= 0 && mData.get(i - 1) == 4 && i + 1 < mData.size() && mData.get(i + 1) == 4)
                        ToastUtil.showShortToast("无法分时段进行预约!");
                    else {
                        mData.set(i, 1);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showShortToast("该时间段无法预约!");
                }
            }
        });

    }

    private void getDay(String id, String day) {
        ProDialogUtil.show(mContext);
        // The request uses the carportId field, which onCreate set to the same value passed as id.
        Call<BaseBean<DayBean>> getDayCall = NetPiper.creatService(Api.GetDay.class).getDay(carportId,day);
        getDayCall.enqueue(new BaseBeanCallBack<DayBean>() {
            @Override
            protected void doOnSuccess(Call<BaseBean<DayBean>> call, DayBean bean) {
                super.doOnSuccess(call, bean);
                // hours_24 is the 00:00~01:00 slot
                mData.add(bean.getHours_24());
                mData.add(bean.getHours_01());
                mData.add(bean.getHours_02());
                mData.add(bean.getHours_03());
                mData.add(bean.getHours_04());
                mData.add(bean.getHours_05());
                mData.add(bean.getHours_06());
                mData.add(bean.getHours_07());
                mData.add(bean.getHours_08());
                mData.add(bean.getHours_09());
                mData.add(bean.getHours_10());
                mData.add(bean.getHours_11());
                mData.add(bean.getHours_12());
                mData.add(bean.getHours_13());
                mData.add(bean.getHours_14());
                mData.add(bean.getHours_15());
                mData.add(bean.getHours_16());
                mData.add(bean.getHours_17());
                mData.add(bean.getHours_18());
                mData.add(bean.getHours_19());
                mData.add(bean.getHours_20());
                mData.add(bean.getHours_21());
                mData.add(bean.getHours_22());
                mData.add(bean.getHours_23());
                // The 24 adds above must stay in hour order because the list index is the hour the
                // adapter shows. The adapter is only created here, so the grid has no cells to
                // click before mAdapter exists.
                mAdapter = new PrivateAdapterDay(mContext, mData);
                mGridview.setAdapter(mAdapter);
                mGridview.setSelector(new ColorDrawable(Color.TRANSPARENT));

            }

        });
    }


    /**
     * Returns true as soon as any slot is 4; false for an empty list.
     */
    private boolean ifHaveChoose() {
        boolean flag = false;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) == 4) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Takes the first and last index in state 4; the end hour is exclusive, so slots 8, 9 and 10
     * give emsTwithZ(8) + ":00~" + emsTwithZ(11) + ":00". Returns null when nothing is chosen.
     */
    private String getTime() {
        List<Integer> temp = new ArrayList<>();
        int stapos, endpos;
        String time = "";
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i) == 4)
                temp.add(i);
        }
        if (temp.size() == 0)
            time = null;
        else {
            stapos = temp.get(0);
            endpos = temp.get(temp.size() - 1);
            time = MathUtil.emsTwithZ(stapos) + ":00~" + MathUtil.emsTwithZ(endpos + 1) + ":00";
        }
        return time;
    }


}

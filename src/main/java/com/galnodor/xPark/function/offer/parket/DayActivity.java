/*
 * Shows the 24 hour slots of one day for a carport as a grid, lets the user toggle slots, and
 * uploads the whole day. onCreate builds the grid and its listeners, then getDay fetches a DayBean
 * using the "id" and "day" extras. The grid click handler flips fields on that shared bean and
 * redraws the adapter, and the save button posts the bean as JSON through setDay. A successful
 * save sets result code 1 and closes the screen, which MonthActivity takes as its cue to reload.
 */
package com.galnodor.xPark.function.offer.parket;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.DayBean;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.widget.NoScrollGridView;

import retrofit2.Call;

public class DayActivity extends BaseActivity {


    @BindView(R.id.gridview)
    NoScrollGridView mGridview;
    @BindView(R.id.save_btn)
    Button mSaveBtn;
    private AdapterDay mAdapter;

    /**
     * The one bean shared by the fetch callback, the grid clicks and the save button; it stays
     * null until getDay succeeds, so clicks and saves do nothing before then.
     */
    private DayBean dayBean;
    /**
     * Carport id from the "id" extra; getDay's request reads this field, so it must be assigned
     * before getDay runs.
     */
    private String carportId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day);
        initToolBar("选择时间", null,null,null);
        ButterKnife.bind(this);
        // setView must come first, because the fetch callback writes into mAdapter, which setView
        // creates.
        setView();
        if (getIntent()!=null){
            carportId = getIntent().getStringExtra("id");
            // The "day" extra is passed straight through as the request's day; getStringExtra
            // yields null for a missing extra, and that null is what gets sent.
            getDay(carportId,getIntent().getStringExtra("day"));
        }
    }

    private void setView() {
        mAdapter = new AdapterDay(mContext);
        mGridview.setAdapter(mAdapter);
        // A transparent selector removes the press highlight, so each cell's look comes only from
        // the adapter.
        mGridview.setSelector(new ColorDrawable(Color.TRANSPARENT));

        mSaveBtn.setOnClickListener(v -> {
            // Nothing to save until getDay has delivered a bean.
            if (dayBean != null)
                setDay(dayBean);
        });
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that arrive before the fetch has delivered a bean are ignored.
                if (dayBean == null)
                    return;
                // Position 0 toggles hours_24, and positions 1 to 23 toggle hours_01 to hours_23;
                // any other position falls through and only redraws. A state of 2 is left as it
                // is, 1 becomes 0, and 0 or any other value becomes 1. For example, tapping
                // position 5 with hours_05 = 0 sets it to 1, and a second tap sets it back to 0.
                switch (position) {
                    case 0:
                        int state = dayBean.getHours_24();
                        if (state != 2)
                            dayBean.setHours_24(state == 1 ? 0 : 1);
                        break;
                    case 1:
                        state = dayBean.getHours_01();
                        if (state != 2)
                            dayBean.setHours_01(state == 1 ? 0 : 1);
                        break;
                    case 2:
                        state = dayBean.getHours_02();
                        if (state != 2)
                            dayBean.setHours_02(state == 1 ? 0 : 1);
                        break;
                    case 3:
                        state = dayBean.getHours_03();
                        if (state != 2)
                            dayBean.setHours_03(state == 1 ? 0 : 1);
                        break;
                    case 4:
                        state = dayBean.getHours_04();
                        if (state != 2)
                            dayBean.setHours_04(state == 1 ? 0 : 1);
                        break;
                    case 5:
                        state = dayBean.getHours_05();
                        if (state != 2)
                            dayBean.setHours_05(state == 1 ? 0 : 1);
                        break;
                    case 6:
                        state = dayBean.getHours_06();
                        if (state != 2)
                            dayBean.setHours_06(state == 1 ? 0 : 1);
                        break;
                    case 7:
                        state = dayBean.getHours_07();
                        if (state != 2)
                            dayBean.setHours_07(state == 1 ? 0 : 1);
                        break;
                    case 8:
                        state = dayBean.getHours_08();
                        if (state != 2)
                            dayBean.setHours_08(state == 1 ? 0 : 1);
                        break;
                    case 9:
                        state = dayBean.getHours_09();
                        if (state != 2)
                            dayBean.setHours_09(state == 1 ? 0 : 1);
                        break;
                    case 10:
                        state = dayBean.getHours_10();
                        if (state != 2)
                            dayBean.setHours_10(state == 1 ? 0 : 1);
                        break;
                    case 11:
                        state = dayBean.getHours_11();
                        if (state != 2)
                            dayBean.setHours_11(state == 1 ? 0 : 1);
                        break;
                    case 12:
                        state = dayBean.getHours_12();
                        if (state != 2)
                            dayBean.setHours_12(state == 1 ? 0 : 1);
                        break;
                    case 13:
                        state = dayBean.getHours_13();
                        if (state != 2)
                            dayBean.setHours_13(state == 1 ? 0 : 1);
                        break;
                    case 14:
                        state = dayBean.getHours_14();
                        if (state != 2)
                            dayBean.setHours_14(state == 1 ? 0 : 1);
                        break;
                    case 15:
                        state = dayBean.getHours_15();
                        if (state != 2)
                            dayBean.setHours_15(state == 1 ? 0 : 1);
                        break;
                    case 16:
                        state = dayBean.getHours_16();
                        if (state != 2)
                            dayBean.setHours_16(state == 1 ? 0 : 1);
                        break;
                    case 17:
                        state = dayBean.getHours_17();
                        if (state != 2)
                            dayBean.setHours_17(state == 1 ? 0 : 1);
                        break;
                    case 18:
                        state = dayBean.getHours_18();
                        if (state != 2)
                            dayBean.setHours_18(state == 1 ? 0 : 1);
                        break;
                    case 19:
                        state = dayBean.getHours_19();
                        if (state != 2)
                            dayBean.setHours_19(state == 1 ? 0 : 1);
                        break;
                    case 20:
                        state = dayBean.getHours_20();
                        if (state != 2)
                            dayBean.setHours_20(state == 1 ? 0 : 1);
                        break;
                    case 21:
                        state = dayBean.getHours_21();
                        if (state != 2)
                            dayBean.setHours_21(state == 1 ? 0 : 1);
                        break;
                    case 22:
                        state = dayBean.getHours_22();
                        if (state != 2)
                            dayBean.setHours_22(state == 1 ? 0 : 1);
                        break;
                    case 23:
                        state = dayBean.getHours_23();
                        if (state != 2)
                            dayBean.setHours_23(state == 1 ? 0 : 1);
                        break;
                }
                // The same bean goes back to the adapter and is redrawn, so the tapped cell shows
                // its new state at once; nothing is sent to the server until save.
                mAdapter.setDayBean(dayBean);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getDay(String id,String day) {
        ProDialogUtil.show(mContext);
        // The request is built from the carportId field rather than the id parameter; when called
        // from onCreate, the two hold the same value.
        Call<BaseBean<DayBean>> getDayCall = NetPiper.creatService(Api.GetDay.class).getDay(carportId,day);
        getDayCall.enqueue(new BaseBeanCallBack<DayBean>() {
            @Override
            protected void doOnSuccess(Call<BaseBean<DayBean>> call, DayBean bean) {
                super.doOnSuccess(call, bean);
                // Stores the bean for later clicks and for save, then hands it to the adapter to
                // draw.
                dayBean = bean;
                mAdapter.setDayBean(dayBean);
                mAdapter.notifyDataSetChanged();
            }
        });

    }


    private void setDay(DayBean dayBean) {
        ProDialogUtil.show(mContext);
        // Serializes the whole bean with Gson, every hour field included, and sends it as one JSON
        // string.
        Call<BaseBean> setCall = NetPiper.creatService(Api.UpdateDay.class).update(new Gson().toJson(dayBean));
        setCall.enqueue(new BaseBeanCallBack() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                toastAll(getMessage(),getMessage(),"与服务器连接失败,请重试!");
            }

            @Override
            protected void doOnSuccess(Call call, Object bean) {
                super.doOnSuccess(call, bean);
                // Result code 1 is what MonthActivity.onActivityResult checks before reloading its
                // month; finish then returns to that screen.
                setResult(1);
                finish();
            }
        });
    }
}

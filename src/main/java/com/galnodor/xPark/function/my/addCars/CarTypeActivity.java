/*
 * Two-level car model picker: a sticky-header list of car series, a letter side bar that scrolls
 * that list, and a right drawer listing the models of the tapped series. Series data is first
 * shown from a JSON string cached in AppInfo. It is then fetched from the network, and a result
 * with a non-empty series list overwrites the cache and rebuilds the list. Picking a model posts a
 * CarInfoEvent with "series  model" in its second field and closes the screen. Both adapters read
 * mData and mCarTypeList, so these lists are changed in place and then rebuilt or notified.
 */
package com.galnodor.xPark.function.my.addCars;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.AppInfo;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.CarTypeBean;
import com.galnodor.xPark.constant.Event.CarInfoEvent;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.RvDivider;
import com.galnodor.xPark.widget.SideBar.OnQuickSideBarTouchListener;
import com.galnodor.xPark.widget.SideBar.QuickSideBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CarTypeActivity extends BaseActivity {

    @BindView(R.id.sticklist)
    StickyListHeadersListView mSticklist;
    @BindView(R.id.siddBar)
    QuickSideBarView mSiddBar;
    @BindView(R.id.head_tv)
    TextView mHeadTv;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.rightlayout_v)
    LinearLayout mRightlayoutV;
    @BindView(R.id.drawerlayout)
    DrawerLayout mDrawerlayout;

    /**
     * Series entries flattened from every group in server order; a position in the sticky list
     * indexes straight into this list.
     */
    private List<CarTypeBean.SpsBean.SpdsBean> mData = new ArrayList<>();
    private AdapterStickList mAdapter;
    /**
     * Models of the series tapped last. The drawer adapter holds this same list object, so it is
     * cleared and refilled rather than replaced.
     */
    private List<CarTypeBean.SpsBean.SpdsBean.PtypeBean> mCarTypeList = new ArrayList<>();
    private BaseQuickAdapter<CarTypeBean.SpsBean.SpdsBean.PtypeBean> mCarTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car_type);
        ButterKnife.bind(this);
        initToolBar("车辆型号", null, null, null);
        // Showing the cache first keeps the list filled while the request is in flight; a good
        // network result then replaces it.
        if (!AppInfo.getCartype().isEmpty()) {
            CarTypeBean carTypeBean = new Gson().fromJson(AppInfo.getCartype(), CarTypeBean.class);
            initStickList(carTypeBean);
        }
        getCarTypes();
        setView();
    }

    private void setView() {

        mSiddBar.setOnQuickSideBarTouchListener(new OnQuickSideBarTouchListener() {

            @Override
            public void onLetterTouching(boolean touching) {
            }

            @Override
            public void onLetterChanged(String letter, int position, float y) {
                // the list is not loaded yet
                if (mAdapter == null) {
                    return;
                }
                // Compares the touched letter with each section character and scrolls to the first
                // position of the matching section. A letter with no section leaves the list where
                // it is.
                Character[] sections = mAdapter.getSections();
                if (sections != null) {
                    for (int i = 0; i < sections.length; i++) {
                        if (sections[i].toString().equals(letter)) {
                            mSticklist.smoothScrollToPosition(mAdapter.getPositionForSection(i));
                            return;
                        }
                    }
                }
            }
        });

        mCarTypeAdapter = new BaseQuickAdapter<CarTypeBean.SpsBean.SpdsBean.PtypeBean>(R.layout.item_rv_cartype_item, mCarTypeList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, CarTypeBean.SpsBean.SpdsBean.PtypeBean ptypeBean) {
                baseViewHolder.setText(R.id.item_tv, ptypeBean.getPatternname());
            }
        };
        mCarTypeAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Two spaces join the series name in the drawer header and the tapped model name;
                // for example, series "A" and model "B" give "A  B".
                String s = mHeadTv.getText().toString() + "  " + mCarTypeList.get(i).getPatternname();
                mDrawerlayout.closeDrawers();
                EventBus.getDefault().post(new CarInfoEvent("", s, ""));
                finish();
            }
        });
        // The model list is filled in one go from the tapped series, so paging is switched off.
        mCarTypeAdapter.openLoadMore(false);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mRecycleview.addItemDecoration(new RvDivider());
        mRecycleview.setAdapter(mCarTypeAdapter);

        mSticklist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header text set here is what the model click later puts in front of the
                // model name.
                mHeadTv.setText(mData.get(position).getSpeciename());
                mCarTypeList.clear();
                mCarTypeList.addAll(mData.get(position).getPtype());
                mCarTypeAdapter.notifyDataSetChanged();
                mDrawerlayout.openDrawer(Gravity.RIGHT);
            }
        });
        // Locked closed, the drawer can't be swiped open by the user. It opens only through
        // openDrawer on a series tap, and closeDrawers still closes it.
        mDrawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }


    private void getCarTypes() {
        Call<BaseBean<CarTypeBean>> call = NetPiper.creatService(Api.GetCarTypes.class).get();
        call.enqueue(new BaseBeanCallBack<CarTypeBean>() {
            @Override
            protected void doOnSuccess(Call<BaseBean<CarTypeBean>> call, CarTypeBean carTypeBeans) {
                super.doOnSuccess(call, carTypeBeans);
                carTypeBeans.getVersion();
                List<CarTypeBean.SpsBean> sps = carTypeBeans.getSps();
                // A missing or empty series list is ignored, so the cached list, if any, stays on
                // screen and the cache is not overwritten.
                if (sps != null && sps.size() > 0) {
                    AppInfo.setCartype(new Gson().toJson(carTypeBeans));
                    initStickList(carTypeBeans);
                }
            }
        });

    }

    /**
     * 初始化车系
     */
    private void initStickList(CarTypeBean carTypeBean) {
        // Each group in sps carries its own series list. The lists are joined into mData, and a
        // new adapter is built over it.
        List<CarTypeBean.SpsBean> sps = carTypeBean.getSps();
        // replace any list shown from the cache
        mData.clear();
        for (int i = 0; i < sps.size(); i++) {
            mData.addAll(sps.get(i).getSpds());
        }

        // The side bar reads sections from mAdapter, so assigning it here ends the side bar's
        // early return for a list that isn't loaded.
        mAdapter = new AdapterStickList(mContext, mData);
        mSticklist.setAdapter(mAdapter);
    }
}

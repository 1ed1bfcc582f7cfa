/*
 * Shows the current user's saved plates in a pull-to-refresh list. The refresh layout drives
 * loading: its refresh callback fetches the plates for UserInfo's user id, and autoRefresh starts
 * the first load as soon as setup ends. A successful fetch replaces the contents of mData in place
 * for the adapter to show. doOnAll ends the refresh animation when a request finishes.
 */
package com.galnodor.xPark.function.my.addCars;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.MyCarPlatesBean;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.RvDivider;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CarplateRecordActivity extends BaseActivity {
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshlayout)
    PtrClassicFrameLayout mRefreshlayout;

    private List<MyCarPlatesBean> mData;
    private AdapterCarplateRecord mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carplate_record);
        initToolBar("车牌列表", null, null, null);
        // initToolBar runs before bind here, so it must not rely on the bound view fields, which
        // are still null at that point.
        ButterKnife.bind(this);
        setView();
    }

    private void setView() {
        // The adapter and mData must exist before autoRefresh below, because the response writes
        // into mData and notifies mAdapter.
        initRV();

        mRefreshlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list can't scroll further up, using the library's
                // default content check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getCarplates();
            }
        });
        mRefreshlayout.autoRefresh();
    }

    private void initRV() {
        mData = new ArrayList<>();
        mAdapter = new AdapterCarplateRecord(R.layout.item_rv_carplaterecord, mData) {
        };
        // Inflated against the list's parent for layout parameters but not attached; the adapter
        // uses it when there are no plates to show.
        View emptyview = getLayoutInflater().inflate(R.layout.emptyview_record, (ViewGroup) mRecycleview.getParent(), false);
        mAdapter.setEmptyView(emptyview);
        mRecycleview.addItemDecoration(new RvDivider(9.0F));
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.openLoadMore(false);
        mRecycleview.setAdapter(mAdapter);
    }

    private void getCarplates() {
        Call<BaseBean<List<MyCarPlatesBean>>> call = NetPiper.creatService(Api.GetMyCarplates.class).get(UserInfo.getUserId());
        call.enqueue(new BaseBeanCallBack<List<MyCarPlatesBean>>() {
            @Override
            protected void doOnAll() {
                // Ends the pull-to-refresh animation started by autoRefresh or by the user's pull.
                super.doOnAll();
                mRefreshlayout.refreshComplete();
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<List<MyCarPlatesBean>>> call, List<MyCarPlatesBean> myCarPlatesBeen) {
                super.doOnSuccess(call, myCarPlatesBeen);
                // Cleared and refilled in place because the adapter holds this same list object;
                // assigning a new list would leave the adapter showing the old one.
                mData.clear();
                mData.addAll(myCarPlatesBeen);
                mAdapter.notifyDataSetChanged();

            }
        });

    }
}

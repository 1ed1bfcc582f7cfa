/*
 * Shows the current user's saved private parking spots as a paged, pull-to-refresh list. When the
 * lazy view is set up, initRV creates the list and adapter, then a refresh handler is installed
 * and autoRefresh triggers a request for page 1 through getCollects. Reaching the end of the list
 * asks for the next page index computed from the loaded rows, and each response either replaces or
 * extends the list. Tapping a row opens PrivateDetailActivity with that spot's identifier.
 */
package com.galnodor.xPark.function.demand.collect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.base.BaseFragment;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.PrivateCBean;
import com.galnodor.xPark.constant.Debris;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.map.PrivateDetailActivity;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.RvDivider;
import com.galnodor.xPark.util.WindowUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PrivateCFragment extends BaseFragment {
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshlayout)
    PtrClassicFrameLayout mRefreshlayout;

    private AdapterPrivateC mAdapter;
    private List<PrivateCBean.ListBean> mData;

    public static PrivateCFragment newInstance() {
        Bundle args = new Bundle();
        PrivateCFragment fragment = new PrivateCFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View FView = inflater.inflate(R.layout.fragment_private_c, container, false);
        ButterKnife.bind(this, FView);
        return FView;
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        // initRV must come first, because autoRefresh leads to getCollects, which uses mAdapter
        // and mData.
        initRV();
        mRefreshlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only while the list content sits at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every pull asks for page 1. The response's previous-page flag decides whether
                // the old rows are dropped.
                getCollects(1);
            }
        });
        mRefreshlayout.autoRefresh();
    }
    private void initRV() {
        mData = new ArrayList<>();
        mAdapter = new AdapterPrivateC(R.layout.item_rv_privatec, mData);
        RvDivider divider = new RvDivider(1.0F);
        divider.setSize(1);
        divider.setColor(WindowUtil.getCol(R.color.windowbg_color));
        mRecycleview.addItemDecoration(divider);
        mRecycleview.setLayoutManager(new LinearLayoutManager(_mActivity));
        View emptyview = LayoutInflater.from(_mActivity).inflate(R.layout.emptyview_collect, (ViewGroup) mRecycleview.getParent(), false);
        mAdapter.setEmptyView(emptyview);
        // The load-more page size of 10 matches the page size sent in getCollects.
        mAdapter.openLoadMore(10, true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page number comes from Debris.getPageIndex applied to the rows already
                // loaded.
                getCollects(Debris.getPageIndex(mData));
            }
        });
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Bundle bundle = new Bundle();
                // The clicked position indexes straight into mData, and the identifier is passed
                // under the key carId.
                bundle.putString("carId", mData.get(i).getIdentifying());
                GoActivity(PrivateDetailActivity.class, bundle);
            }
        });
        mRecycleview.setAdapter(mAdapter);
    }

    /**
     * Fetches one page of 10 entries for the current user and merges it into mData through the
     * adapter.
     */
    private void getCollects(int pageIndex) {
        Call<BaseBean<PrivateCBean>> getCollectsCall = NetPiper.creatService(Api.GetPrivateC.class).getPrivateC(UserInfo.getUserId(), pageIndex, 10);
        getCollectsCall.enqueue(new BaseBeanCallBack<PrivateCBean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                // The refresh header is stopped in doOnAll rather than in doOnSuccess, so stopping
                // it does not depend on a successful response.
                mRefreshlayout.refreshComplete();
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<PrivateCBean>> call, PrivateCBean bean) {
                super.doOnSuccess(call, bean);
                List<PrivateCBean.ListBean> data = bean.getList();
                // A response that is not a later page starts the list over. With 30 rows loaded, a
                // refresh returning page 1 leaves only its rows, while a page-2 response keeps the
                // first rows and appends.
                if (!bean.isPreviousPage()) {
                    mData.clear();
                }
                // notifyDataChangedAfterLoadMore appends data and keeps load-more enabled only
                // while the server reports a next page.
                if (bean.isNextPage()) {
                    mAdapter.notifyDataChangedAfterLoadMore(data, true);
                } else {
                    mAdapter.notifyDataChangedAfterLoadMore(data, false);
                }
            }
        });
    }
}

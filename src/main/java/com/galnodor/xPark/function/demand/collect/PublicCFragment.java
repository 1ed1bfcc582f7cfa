/*
 * Shows the current user's saved public parking lots as a paged, pull-to-refresh list.
 * initLazyView first builds the list and AdapterPublicC in initRV, then installs a refresh handler
 * and calls autoRefresh, which leads to getCollects for page 1. Hitting the list's end requests
 * the next page computed from the loaded rows, and each reply clears or extends the list depending
 * on its page flags. Tapping a lot opens PublicDetailActivity with its park id.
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
import com.galnodor.xPark.constant.Bean.PublicCBean;
import com.galnodor.xPark.constant.Debris;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.map.PublicDetailActivity;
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

public class PublicCFragment extends BaseFragment {
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshlayout)
    PtrClassicFrameLayout mRefreshlayout;

    private AdapterPublicC mAdapter;
    private List<PublicCBean.ListBean> mData;

    public static PublicCFragment newInstance() {
        Bundle args = new Bundle();
        PublicCFragment fragment = new PublicCFragment();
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
        // initRV has to run before autoRefresh, since the refresh calls getCollects, which reads
        // mAdapter and mData.
        initRV();
        mRefreshlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling down is only permitted when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull restarts from page 1, and the reply's previous-page flag then clears the
                // earlier rows.
                getCollects(1);
            }
        });
        mRefreshlayout.autoRefresh();
    }

    private void initRV() {
        mData = new ArrayList<>();
        mAdapter = new AdapterPublicC(R.layout.item_rv_publicc, mData);
        RvDivider divider = new RvDivider(1.0F);
        divider.setSize(1);
        divider.setColor(WindowUtil.getCol(R.color.windowbg_color));
        View emptyview = LayoutInflater.from(_mActivity).inflate(R.layout.emptyview_collect, (ViewGroup) mRecycleview
                .getParent(), false);
        // Whenever the adapter holds no rows, the collect-specific empty view takes the list's
        // place.
        mAdapter.setEmptyView(emptyview);
        mRecycleview.addItemDecoration(divider);
        mRecycleview.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Load-more uses 10 per page, the same size getCollects sends to the server.
        mAdapter.openLoadMore(10, true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Debris.getPageIndex derives the page to request from the rows already in mData.
                getCollects(Debris.getPageIndex(mData));
            }
        });
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Bundle bundle = new Bundle();
                // The tapped position indexes into mData, and the lot's park id is passed under
                // the key parkId.
                bundle.putString("parkId", mData.get(i).getParkid());
                GoActivity(PublicDetailActivity.class, bundle);
            }
        });
        mRecycleview.setAdapter(mAdapter);
    }

    /**
     * Requests one page of 10 lots for the current user and merges the result through the adapter.
     */
    private void getCollects(int pageIndex) {
        Call<BaseBean<PublicCBean>> getCollectsCall = NetPiper.creatService(Api.GetPublicC.class).getPublicC(UserInfo
                .getUserId(), pageIndex, 10);
        getCollectsCall.enqueue(new BaseBeanCallBack<PublicCBean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                // Ending the refresh header in doOnAll rather than doOnSuccess means it is not
                // tied to a successful reply.
                mRefreshlayout.refreshComplete();
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<PublicCBean>> call, PublicCBean bean) {
                super.doOnSuccess(call, bean);
                List<PublicCBean.ListBean> data = bean.getList();
                // Only a first-page reply clears the rows. A refresh that returns page 1 replaces,
                // say, 20 loaded lots with its own 10, while a page-3 reply is appended after
                // them.
                if (!bean.isPreviousPage()) {
                    mData.clear();
                }
                // The boolean passed to notifyDataChangedAfterLoadMore keeps load-more active only
                // while the server says another page exists.
                if (bean.isNextPage()) {
                    mAdapter.notifyDataChangedAfterLoadMore(data, true);
                } else {
                    mAdapter.notifyDataChangedAfterLoadMore(data, false);
                }
            }
        });
    }
}

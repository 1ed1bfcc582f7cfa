/*
 * Shows the user's withdrawal history as a paged list with pull-to-refresh and load-more.
 * initLazyView sets up the RecyclerView, then autoRefresh starts the first pull, and its handler
 * requests page 1. Selecting the tab requests page 1 again. Load-more asks for the page that
 * Debris.getPageIndex computes from the rows held so far. Every request asks for 10 rows, and the
 * response decides whether the list is replaced and whether more pages may be loaded.
 */
package com.galnodor.xPark.function.demand.wallet;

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
import com.galnodor.xPark.constant.Bean.CashRecordBean;
import com.galnodor.xPark.constant.Debris;
import com.galnodor.xPark.constant.UserInfo;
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

public class CashRecordFragment extends BaseFragment {
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshlayout)
    PtrClassicFrameLayout mRefreshlayout;
    /**
     * Created in initRV and passed to the adapter; it is also what Debris.getPageIndex reads to
     * pick the next page.
     */
    private List<CashRecordBean.ListBean> mCashRecordList;
    private AdapterCashRecord mAdapterCashRecord;

    public static CashRecordFragment newInstance() {
        Bundle args = new Bundle();

        CashRecordFragment fragment = new CashRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View FView = inflater.inflate(R.layout.fragment_cash_record, null, false);
        ButterKnife.bind(this, FView);
        return FView;
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        initRV();
        mRefreshlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is accepted only when the content can't scroll further up, so pulling in
                // the middle of the list scrolls it instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getCashRecord(1);
            }
        });
        // Starts the header and onRefreshBegin, which performs the initial page-1 load; this
        // method makes no other initial fetch.
        mRefreshlayout.autoRefresh();
    }

    @Override
    public void tabRefresh() {
        super.tabRefresh();
        getCashRecord(1);
    }

    private void initRV() {
        mCashRecordList = new ArrayList<>();
        mAdapterCashRecord = new AdapterCashRecord(R.layout.item_rv_cashrecord, mCashRecordList);
        RvDivider divider = new RvDivider(1.0F);
        divider.setSize(1);
        divider.setColor(WindowUtil.getCol(R.color.windowbg_color));
        // The RecyclerView's parent is passed only to resolve layout params, with attach set to
        // false; the adapter shows this view when there are no rows.
        View emptyview = LayoutInflater.from(_mActivity).inflate(R.layout.emptyview_record,
                (ViewGroup) mRecycleview.getParent(), false);
        mAdapterCashRecord.setEmptyView(emptyview);
        mRecycleview.addItemDecoration(divider);
        mRecycleview.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The 10 here matches the page size sent in getCashRecord.
        mAdapterCashRecord.openLoadMore(10, true);
        mAdapterCashRecord.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCashRecord(Debris.getPageIndex(mCashRecordList));
            }
        });
        mRecycleview.setAdapter(mAdapterCashRecord);
    }

    private void getCashRecord(int pageIndex) {
        Call<BaseBean<CashRecordBean>> getCashRecordCall = NetPiper.creatService(Api.GetCashRecord.class)
                .getCashRecord(UserInfo.getUserId(), pageIndex, 10);
        getCashRecordCall.enqueue(new BaseBeanCallBack<CashRecordBean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                // Stopping the header in doOnAll rather than in doOnSuccess ends the refresh
                // spinner once the request has finished.
                mRefreshlayout.refreshComplete();
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<CashRecordBean>> call, CashRecordBean bean) {
                super.doOnSuccess(call, bean);
                List<CashRecordBean.ListBean> data = bean.getList();
                // The page number is taken from the response, not the request: when the server
                // returns page 1, the held rows are dropped first, so a refresh replaces the list
                // instead of appending to it.
                if (bean.getPageIndex() == 1) {
                    mCashRecordList.clear();
                }
                // isNextPage false passes false to the adapter, which ends load-more; true keeps
                // load-more open for the next page.
                if (!bean.isNextPage()) {
                    mAdapterCashRecord.notifyDataChangedAfterLoadMore(data, false);
                } else {
                    mAdapterCashRecord.notifyDataChangedAfterLoadMore(data, true);
                }
            }
        });
    }
}

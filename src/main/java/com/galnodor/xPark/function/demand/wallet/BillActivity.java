/*
 * Shows the user's transaction records as a paged list with pull-to-refresh and load-more.
 * onCreate binds the views, sets the toolbar and calls setView, which builds the adapter and then
 * starts autoRefresh. Each refresh calls getBill(1), and scrolling to the end calls getBill with a
 * page from Debris.getPageIndex. Results are appended to mBillList, which is emptied first when
 * page 1 is requested.
 */
package com.galnodor.xPark.function.demand.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.BillBean;
import com.galnodor.xPark.constant.Debris;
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

public class BillActivity extends BaseActivity {

    @BindView(R.id.recycleview)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshlayout)
    PtrClassicFrameLayout mRefreshlayout;
    private AdapterBill mBillAdapter;
    /**
     * This is the same list object that mBillAdapter renders. getBill changes it in place instead
     * of replacing it.
     */
    private List<BillBean.ListBean> mBillList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        // Binding has to come before setView, which uses mRecycleView and mRefreshlayout.
        ButterKnife.bind(this);
        initToolBar("交易记录", null, null, null);
        setView();
    }

    private void setView() {
        initRecycle();
        mRefreshlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every refresh reloads from page 1.
                getBill(1);
            }
        });
        mRefreshlayout.autoRefresh();
    }

    private void initRecycle() {
        mBillList = new ArrayList<>();
        mBillAdapter = new AdapterBill(R.layout.item_rv_bill, mBillList);
        RvDivider divider = new RvDivider();
        divider.setSize(1);
        View emptyview = getLayoutInflater().inflate(R.layout.emptyview_record, (ViewGroup) mRecycleView
                .getParent(), false);
        mBillAdapter.setEmptyView(emptyview);
        mRecycleView.addItemDecoration(divider);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The page size of 10 matches the size that getBill sends, and load-more is on from the
        // start.
        mBillAdapter.openLoadMore(10, true);
        mBillAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getBill(Debris.getPageIndex(mBillList));
            }
        });
        mRecycleView.setAdapter(mBillAdapter);
    }

    private void getBill(final int pageIndex) {
        Call<BaseBean<BillBean>> getBillCall = NetPiper.creatService(Api.GetBill.class).getBill
                (pageIndex, 10, UserInfo.getUserId());
        getBillCall.enqueue(new BaseBeanCallBack<BillBean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                mRefreshlayout.refreshComplete();
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<BillBean>> call, BillBean bean) {
                super.doOnSuccess(call, bean);
                List<BillBean.ListBean> data = bean.getList();
                // The clear depends on the requested pageIndex captured by the callback, so a
                // refresh drops the old rows before page 1 is appended.
                if (pageIndex == 1) {
                    mBillList.clear();
                }
                // Load-more stops once the requested page equals the server's total. With
                // totalPages 3, pages 1 and 2 keep it on and page 3 turns it off.
                if (bean.getTotalPages() == pageIndex) {
                    mBillAdapter.notifyDataChangedAfterLoadMore(data, false);
                } else {
                    mBillAdapter.notifyDataChangedAfterLoadMore(data, true);
                }
            }
        });
        addCcl(getBillCall);
    }
}

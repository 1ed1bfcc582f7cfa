/*
 * Lists the current user's fee records in a pull-to-refresh RecyclerView, ten per page, with an
 * empty view when nothing is loaded. initLazyView sets up the adapter and the refresh handler and
 * then auto-refreshes, so page 1 loads first. Load-more asks for the page index worked out from
 * the rows already held. Each response clears the list when the server reports page 1, appends its
 * rows, and keeps load-more on only while the server says a next page exists. Tapping a row opens
 * FeeOrderDetailActivity with that row's parkcharge as the charge extra.
 */
package com.galnodor.xPark.function.demand.order;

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
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.base.BaseFragment;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.FeeRecordBean;
import com.galnodor.xPark.constant.Debris;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.DatesUtil;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.RvDivider;
import com.galnodor.xPark.util.WindowUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FeeRecordFragment extends BaseFragment {


    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshlayout)
    PtrClassicFrameLayout mRefreshlayout;
    /**
     * The adapter's backing list. Item clicks and load-more both read it, so it must stay the same
     * list object the adapter was given.
     */
    private List<FeeRecordBean.ListBean> mData;
    private BaseQuickAdapter<FeeRecordBean.ListBean> mAdapter;


    /**
     * The arguments bundle is empty, because the fragment takes no input.
     */
    public static FeeRecordFragment newInstance() {
        Bundle args = new Bundle();
        FeeRecordFragment fragment = new FeeRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_order, container, false);
        // The binder is kept in mUnbinder, and its unbind sets the bound views back to null.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * initRV runs first because getData, which the refresh handler calls, relies on mData and
     * mAdapter already existing.
     */
    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        initRV();
        mRefreshlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData(1);
            }
        });
        // Triggers onRefreshBegin straight away, which fetches page 1.
        mRefreshlayout.autoRefresh();

    }

    private void initRV() {
        mData = new ArrayList<>();


        mAdapter = new BaseQuickAdapter<FeeRecordBean.ListBean>(R.layout.item_rv_publicorder, mData) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, FeeRecordBean.ListBean listBean) {
                // Each row shows the begin time, the payment id, the park name, and the 预约费 amount
                // formatted by MathUtil.procesDouble.
                baseViewHolder
                        .setText(R.id.time_tv, DatesUtil.getMinute(listBean.getBeginTime()))
                        .setText(R.id.order_tv, listBean.getPayidentifying())
                        .setText(R.id.address_tv, listBean.getParkName())
                        .setText(R.id.money_tv, "预约费  ¥" + MathUtil.procesDouble(listBean.getPracticalMoney()));
                // States 0 and 1 set the label and both colours. Any other value clears the
                // label and resets money_tv's colour.
                int payState = listBean.getPayState();
                if (payState == 0) {
                    baseViewHolder.setText(R.id.state_tv, "未支付")
                            .setTextColor(R.id.state_tv, WindowUtil.getCol(R.color.txt_FF0000))
                            .setTextColor(R.id.money_tv, WindowUtil.getCol(R.color.txt_8F8F8F));
                } else if (payState == 1) {
                    baseViewHolder.setText(R.id.state_tv, "已支付")
                            .setTextColor(R.id.state_tv, WindowUtil.getCol(R.color.txt_14B9D6))
                            .setTextColor(R.id.money_tv, WindowUtil.getCol(R.color.txt_2F2F2F));
                } else {
                    baseViewHolder.setText(R.id.state_tv, "")
                            .setTextColor(R.id.money_tv, WindowUtil.getCol(R.color.txt_8F8F8F));
                }
            }
        };
        mRecycleview.addItemDecoration(new RvDivider());
        // _mActivity serves as the context for the layout manager here and for the empty-view
        // inflater below.
        mRecycleview.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter.openLoadMore(10, true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(Debris.getPageIndex(mData));
            }
        });
        // The empty view is inflated against the RecyclerView's parent, so it gets layout params,
        // but it is not attached. The adapter shows it when there are no rows.
        View emptyview = LayoutInflater.from(_mActivity).inflate(R.layout.emptyview_record, (ViewGroup) mRecycleview.getParent(), false);
        mAdapter.setEmptyView(emptyview);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // FeeOrderDetailActivity reads this value back under the same charge key.
                bundle.putString("charge", mData.get(position).getParkcharge());
                GoActivity(FeeOrderDetailActivity.class, bundle);

            }
        });
        mRecycleview.setAdapter(mAdapter);
    }

    /**
     * 获取个人订单
     *
     * @param pageIndex 当前页
     */
    private void getData(final int pageIndex) {
        Api.GetFeeRecord order_cmd = NetPiper.creatService(Api.GetFeeRecord.class);
        // The request sends the user id from UserInfo, the page number, and a page size of 10 that
        // matches openLoadMore.
        Call<BaseBean<FeeRecordBean>> call = order_cmd.get(UserInfo.getUserId(), pageIndex, 10);
        call.enqueue(new BaseBeanCallBack<FeeRecordBean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                // A response can arrive after unbind has set mRefreshlayout to null, so it is
                // checked first.
                if (mRefreshlayout != null) {
                    mRefreshlayout.refreshComplete();
                }
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<FeeRecordBean>> call, FeeRecordBean bean) {
                super.doOnSuccess(call, bean);
                List<FeeRecordBean.ListBean> data = bean.getList();
                // Page 1 is judged from the pageIndex the server returns, not the one requested.
                // Clearing mData first makes a refresh replace the rows instead of adding to them.
                if (bean.getPageIndex() == 1) {
                    mData.clear();
                }
                // If isNextPage is false, for example on the last page, further load-more is
                // turned off; if it is true, load-more stays on for the next scroll.
                if (!bean.isNextPage()) {
                    mAdapter.notifyDataChangedAfterLoadMore(data, false);
                } else {
                    mAdapter.notifyDataChangedAfterLoadMore(data, true);
                }
            }
        });
    }
}

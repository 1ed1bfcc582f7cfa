/*
 * Shows the current user's public orders as a paged list with pull-to-refresh and load-more. Lazy
 * view setup builds the adapter over mData and then calls autoRefresh, which runs getData(1).
 * Scrolling to the end runs getData with a page from Debris.getPageIndex. Each success clears
 * mData when the server reports page 1, then appends the new rows through the adapter. Each row
 * shows time, order number, park, fee and a payment or refund status, and a tap opens
 * PublicOrderDetailActivity.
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
import com.galnodor.xPark.constant.Bean.PublicOrderBean;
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

public class PublicOrderFragment extends BaseFragment {
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshlayout)
    PtrClassicFrameLayout mRefreshlayout;
    /**
     * The adapter renders the same list object that mData holds. getData changes that list only by
     * clear() and notifyDataChangedAfterLoadMore, so mData must not be reassigned after initRV.
     */
    private BaseQuickAdapter<PublicOrderBean.ListBean> mAdapter;
    private List<PublicOrderBean.ListBean> mData;

    public static PublicOrderFragment newInstance() {
        Bundle args = new Bundle();
        PublicOrderFragment fragment = new PublicOrderFragment();
        // The arguments Bundle is empty, but setting it makes getArguments() non-null on this
        // instance.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View FView = inflater.inflate(R.layout.fragment_public_order, container, false);
        // The Unbinder is kept in mUnbinder from the base class. Unbinding sets mRecycleview and
        // mRefreshlayout back to null, which the callback in getData checks for.
        mUnbinder = ButterKnife.bind(this, FView);
        return FView;
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        // The adapter and list must exist before autoRefresh, because the refresh starts getData,
        // whose callback writes into mData and mAdapter.
        initRV();
        mRefreshlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the list is scrolled to its top. Further down
                // the list, a pull scrolls instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts at page 1. The success handler then drops the old rows
                // before adding the new ones.
                getData(1);
            }
        });
        mRefreshlayout.autoRefresh();
    }

    private void initRV() {
        mData = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<PublicOrderBean.ListBean>(R.layout.item_rv_publicorder, mData) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, PublicOrderBean.ListBean listBean) {
                // The fee text is the fixed prefix plus the value from MathUtil.procesDouble. The
                // status branch below sets the colour of money_tv.
                baseViewHolder.setText(R.id.time_tv, DatesUtil.getMinute(listBean.getPlaceorde_time()))
                        .setText(R.id.order_tv, listBean.getOrderNum())
                        .setText(R.id.address_tv, listBean.getParkName())
                        .setText(R.id.money_tv, "预约费  ¥" + MathUtil.procesDouble(listBean.getCountMoney()));
                int orderState = listBean.getOrder_state();

                // payType is tested before order_state. An order with payType 0 to 3 shows its
                // payment label even when order_state is 2, and the refund label appears only for
                // other payType values. If no branch matches, state_tv is cleared so a recycled
                // row shows no stale status.
                int payState = listBean.getPayType();
                if (payState == 0) {
                    //支付类型，0：未支付，1、2、3：已支付
                    baseViewHolder.setText(R.id.state_tv, "未支付").setTextColor(R.id.state_tv, WindowUtil.getCol(R.color
                            .txt_FF0000))
                            .setTextColor(R.id.money_tv, WindowUtil.getCol(R.color.txt_8F8F8F));
                } else if (payState == 1 || payState == 2 || payState == 3) {
                    baseViewHolder.setText(R.id.state_tv, "已支付").setTextColor(R.id.state_tv, WindowUtil.getCol(R.color
                            .txt_14B9D6))
                            .setTextColor(R.id.money_tv, WindowUtil.getCol(R.color.txt_2F2F2F));
                } else if (orderState == 2) {
                    //退款
                    baseViewHolder.setText(R.id.state_tv, "拒绝/已退款").setTextColor(R.id.state_tv, WindowUtil.getCol(R
                            .color
                            .txt_F99200))
                            .setTextColor(R.id.money_tv, WindowUtil.getCol(R.color.txt_8F8F8F));
                } else {
                    baseViewHolder.setText(R.id.state_tv, "");
                }
            }
        };
        mRecycleview.addItemDecoration(new RvDivider());
        mRecycleview.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The page size of 10 matches the size that getData requests. The true flag turns
        // load-more on from the first page.
        mAdapter.openLoadMore(10, true);
        // The parent is passed only so the view gets layout params, and it is not attached. The
        // adapter shows this view while mData is empty.
        View emptyview = LayoutInflater.from(_mActivity).inflate(R.layout.emptyview_record, (ViewGroup) mRecycleview
                .getParent(), false);
        mAdapter.setEmptyView(emptyview);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page number is worked out from the rows already in mData. That is why a
                // refresh must clear mData first.
                getData(Debris.getPageIndex(mData));
            }
        });
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Bundle bundle = new Bundle();
                // Position i indexes mData directly. The order id reaches the detail screen under
                // the key "id".
                bundle.putString("id", mData.get(i).getOrderId());
                GoActivity(PublicOrderDetailActivity.class, bundle);
            }
        });
        mRecycleview.setAdapter(mAdapter);

    }

    private void getData(final int pageIndex) {
        // Asks for the given page for the logged-in user, with a fixed page size of 10.
        Call<BaseBean<PublicOrderBean>> call = NetPiper.creatService(Api.GetPublicOrder.class).get(UserInfo
                .getUserId(), pageIndex, 10);
        call.enqueue(new BaseBeanCallBack<PublicOrderBean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                // Unbinding sets mRefreshlayout to null. This check makes a response that arrives
                // after the view is released skip the refresh reset instead of throwing.
                if (mRefreshlayout != null) {
                    mRefreshlayout.refreshComplete();
                }
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<PublicOrderBean>> call, PublicOrderBean bean) {
                super.doOnSuccess(call, bean);
                List<PublicOrderBean.ListBean> data = bean.getList();
                // The clear depends on the page index the server sends back, not on the requested
                // pageIndex.
                if (bean.getPageIndex() == 1) {//如果加载第一页数据，清空当前集合所有数据，在进行刷新操作
                    mData.clear();
                }
                // The flag tells the adapter whether to keep offering load-more. When isNextPage
                // is false, onLoadMoreRequested is no longer triggered.
                if (bean.isNextPage()) {//判断是否还有下一页
                    mAdapter.notifyDataChangedAfterLoadMore(data, true);
                } else {
                    mAdapter.notifyDataChangedAfterLoadMore(data, false);
                }
            }
        });
    }
}

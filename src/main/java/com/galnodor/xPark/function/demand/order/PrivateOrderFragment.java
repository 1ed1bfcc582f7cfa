/*
 * Shows the current user's private orders as a paged list with pull-to-refresh. The first lazy
 * view setup builds the adapter and then starts an automatic refresh that asks for page 1.
 * Scrolling to the end asks for the next page, worked out from the rows already loaded. Every
 * response goes through getData, which clears the shared mData list only when the server reports
 * page 1, then appends the page and tells the adapter whether more pages exist. Tapping a row
 * opens one of two detail screens, chosen by the row's rentout type, and passes the order id.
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
import com.galnodor.xPark.constant.Bean.PrivateOrderBean;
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

public class PrivateOrderFragment extends BaseFragment {
    @BindView(R.id.refreshlayout)
    PtrClassicFrameLayout   mRefreshlayout;
    @BindView(R.id.recycleview)
    RecyclerView            mRecycleview;

    private BaseQuickAdapter<PrivateOrderBean.ListBean> mAdapter;
    /**
     * The same list object the adapter was built with, so clearing or filling it changes what the
     * adapter shows.
     */
    private List<PrivateOrderBean.ListBean> mData;


    public static PrivateOrderFragment newInstance() {
        Bundle args = new Bundle();
        PrivateOrderFragment fragment = new PrivateOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View FView = inflater.inflate(R.layout.fragment_private_order, container, false);
        // The Unbinder is kept in the inherited mUnbinder field; unbinding sets both view fields
        // back to null.
        mUnbinder = ButterKnife.bind(this, FView);
        return FView;
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        // initRV runs first so mAdapter and mData exist before any refresh response reaches
        // doOnSuccess.
        initRV();
        mRefreshlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull start only when the list content can be pulled down, using the
                // library's default rule.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always reloads from page 1, and the success handler then clears the old
                // rows before adding the new ones.
                getData(1);
            }
        });
        mRefreshlayout.autoRefresh();
    }

    private void initRV() {
        mData = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<PrivateOrderBean.ListBean>(R.layout.item_rv_privateorder, mData) {
            @Override
            protected void convert(BaseViewHolder helper, PrivateOrderBean.ListBean item) {
                helper.setText(R.id.time_tv, DatesUtil.getMinute(item.getPlaceorde_time()))
                        .setText(R.id.order_tv, item.getOrderNum())
                        .setText(R.id.address_tv, item.getHousName())
                        .setText(R.id.money_tv, "预约费  ¥" + MathUtil.procesDouble(item.getCountMoney()));
                // Pay type is checked first. With 0, order state 2 shows the expired label and any
                // other state shows unpaid. Pay types 1 to 3 show paid. Any other pay type shows
                // rejected/refunded for order state 2 and a blank status otherwise. For example,
                // pay type 0 with order state 2 gives the expired label and grey money text.
                int orderState = item.getOrder_state();
                int payState = item.getPayType();
                if (payState == 0) {
                    if (orderState == 2) {
                        helper.setText(R.id.state_tv, "已失效")
                                .setTextColor(R.id.state_tv, WindowUtil.getCol(R.color.txt_F99200))
                                .setTextColor(R.id.money_tv, WindowUtil.getCol(R.color.txt_8F8F8F));
                    } else {
                        helper.setText(R.id.state_tv, "未支付")
                                .setTextColor(R.id.state_tv, WindowUtil.getCol(R.color.txt_FF0000))
                                .setTextColor(R.id.money_tv, WindowUtil.getCol(R.color.txt_8F8F8F));
                    }
                } else if (payState == 1 || payState == 2 || payState == 3) {
                    helper.setText(R.id.state_tv, "已支付")
                            .setTextColor(R.id.state_tv, WindowUtil.getCol(R.color.txt_14B9D6))
                            .setTextColor(R.id.money_tv, WindowUtil.getCol(R.color.txt_2F2F2F));
                } else {
                    if (orderState == 2)
                        helper.setText(R.id.state_tv, "拒绝/已退款")
                                .setTextColor(R.id.state_tv, WindowUtil.getCol(R.color.txt_F99200))
                                .setTextColor(R.id.money_tv, WindowUtil.getCol(R.color.txt_8F8F8F));
                    else
                        helper.setText(R.id.state_tv, "")
                                .setTextColor(R.id.money_tv, WindowUtil.getCol(R.color.txt_8F8F8F));
                }

                // Type 0 shows the type icon and type 1 hides it; any other value leaves the
                // visibility the recycled row already had.
                int type=item.getRentoutType();
                if (type==0){
                    helper.setVisible(R.id.type_iv,true);
                }else if (type==1){
                    helper.setVisible(R.id.type_iv,false);
                }
            }
        };
        mRecycleview.addItemDecoration(new RvDivider());
        mRecycleview.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The 10 matches the page size that getData requests.
        mAdapter.openLoadMore(10, true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page number is derived from how many rows mData already holds.
                getData(Debris.getPageIndex(mData));
            }
        });
        // The parent is passed only to supply layout params; false keeps the empty view unattached
        // so the adapter can place it.
        View emptyview = LayoutInflater.from(_mActivity).inflate(R.layout.emptyview_record, (ViewGroup) mRecycleview.getParent(), false);
        mAdapter.setEmptyView(emptyview);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Position i is used directly as an index into mData.
                PrivateOrderBean.ListBean dada = mData.get(i);
                Bundle bundle = new Bundle();
                bundle.putString("id", dada.getOrderId());
                // Rentout type 0 opens the L detail screen and type 1 opens the S detail screen;
                // any other value opens nothing.
                if (dada.getRentoutType()==0) {
                    GoActivity(PrivateOrderDetail_L_Activity.class, bundle);
                }else if (dada.getRentoutType()==1){
                    GoActivity(PrivateOrderDetail_S_Activity.class, bundle);

                }
            }
        });
        mRecycleview.setAdapter(mAdapter);
    }


    private void getData(int index) {
        // Asks for page index for the current user, with 10 rows per page.
        Call<BaseBean<PrivateOrderBean>> call = NetPiper.creatService(Api.GetPrivateOrder.class).get(UserInfo.getUserId(), index, 10);
        call.enqueue(new BaseBeanCallBack<PrivateOrderBean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                // Views are set to null on unbind, so a response that arrives after the view is
                // gone must not touch the refresh layout.
                if (mRefreshlayout != null) {
                    mRefreshlayout.refreshComplete();
                }
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<PrivateOrderBean>> call, PrivateOrderBean bean) {
                super.doOnSuccess(call, bean);
                List<PrivateOrderBean.ListBean> data = bean.getList();
                // A pull gives page 1, so the list is cleared and then refilled; a load-more gives
                // page 2 or later, so its rows are added after the existing ones.
                if (bean.getPageIndex() == 1) {
                    mData.clear();
                }
                // Passing false when there is no next page stops further load-more requests; true
                // keeps them on.
                if (!bean.isNextPage())
                    mAdapter.notifyDataChangedAfterLoadMore(data, false);
                else
                    mAdapter.notifyDataChangedAfterLoadMore(data, true);

            }
        });
    }


}

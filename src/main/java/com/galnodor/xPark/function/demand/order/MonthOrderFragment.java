/*
 * Shows the current user's monthly-parking orders as a paged list with pull-to-refresh and
 * load-more. Once the lazy view is ready, both the refresh handler and the load-more listener call
 * getData, which requests ten orders for a page index and passes the reply to the adapter. mData
 * is the list the adapter renders, so clearing it on page one and reading it on item clicks both
 * act on what is shown. Tapping a row opens the detail screen with that order's id.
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
import com.galnodor.xPark.constant.Bean.MonthOrderBean;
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

/**
 * 描述： 包月订单
 */
public class MonthOrderFragment extends BaseFragment {
  @BindView(R.id.recycleview) RecyclerView mRecycleview;
  @BindView(R.id.refreshlayout) PtrClassicFrameLayout mRefreshlayout;
  /**
   * Created in initRV before any request is sent, since the response handler writes through it.
   */
  private BaseQuickAdapter<MonthOrderBean.ListBean> mAdapter;
  private List<MonthOrderBean.ListBean> mData;

  public static MonthOrderFragment newInstance() {
    Bundle args = new Bundle();
    MonthOrderFragment fragment = new MonthOrderFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_month_order, container, false);
    // Binding must happen here, before initLazyView touches mRecycleview and mRefreshlayout; the
    // unbinder is kept in the base class field.
    mUnbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  protected void initLazyView(@Nullable Bundle savedInstanceState) {
    // initRV runs first so the adapter is attached before autoRefresh triggers the first request.
    initRV();
    mRefreshlayout.setPtrHandler(new PtrHandler() {
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh is allowed only when the list cannot scroll further up, so a pull in mid-list
        // scrolls instead.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        getData(1);
      }
    });
    // Starts a refresh without a user pull, which calls onRefreshBegin and so loads page 1.
    mRefreshlayout.autoRefresh();
  }

  private void initRV() {
    mData = new ArrayList<>();
    mAdapter = new BaseQuickAdapter<MonthOrderBean.ListBean>(R.layout.item_rv_publicorder, mData) {
      @Override
      protected void convert(BaseViewHolder baseViewHolder, MonthOrderBean.ListBean listBean) {
        baseViewHolder
            .setText(R.id.time_tv, listBean.getPlaceorde_time())
            .setText(R.id.order_tv, listBean.getOrderNum())
            .setText(R.id.address_tv, listBean.getParkname())
            .setText(R.id.money_tv, "包月费  ¥" + listBean.getCountMoney());
        // Order state 0, 1 and 2 map to unpaid, paid and expired, each with its own colours; any
        // other value sets neither text nor colour here.
        int payState = listBean.getOrder_state();
        if (payState == 0) {
          baseViewHolder
              .setText(R.id.state_tv, "未支付")
              .setTextColor(R.id.state_tv, WindowUtil.getCol(R.color.txt_FF0000))
              .setTextColor(R.id.money_tv, WindowUtil.getCol(R.color.txt_8F8F8F));
        } else if (payState == 1) {
          baseViewHolder
              .setText(R.id.state_tv, "已支付")
              .setTextColor(R.id.state_tv, WindowUtil.getCol(R.color.txt_14B9D6))
              .setTextColor(R.id.money_tv, WindowUtil.getCol(R.color.txt_2F2F2F));
        } else if (payState == 2) {
          baseViewHolder
              .setText(R.id.state_tv, "已失效")
              .setTextColor(R.id.state_tv, WindowUtil.getCol(R.color.txt_F99200))
              .setTextColor(R.id.money_tv, WindowUtil.getCol(R.color.txt_8F8F8F));
        }
      }
    };
    mRecycleview.addItemDecoration(new RvDivider());
    mRecycleview.setLayoutManager(new LinearLayoutManager(_mActivity));
    // A page size of 10 matches the size sent in getData.
    mAdapter.openLoadMore(10, true);
    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        getData(Debris.getPageIndex(mData));
      }
    });
    // The parent supplies only layout parameters; false leaves the empty view unattached so the
    // adapter can place it.
    View emptyview = LayoutInflater.from(_mActivity).inflate(R.layout.emptyview_record, (ViewGroup) mRecycleview.getParent(), false);
    mAdapter.setEmptyView(emptyview);
    mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
      @Override
      public void onItemClick(View view, int i) {
        Bundle bundle = new Bundle();
        // Position i indexes mData directly, the same list the adapter renders, since no header is
        // added.
        bundle.putString("id", mData.get(i).getOrderdetaid());
        GoActivity(MonthOrderDetailActivity.class, bundle);
      }
    });
    mRecycleview.setAdapter(mAdapter);
  }

  private void getData(int pageIndex) {
    // Requests ten orders per page for the logged-in user, with pageIndex 1 as the first page.
    Call<BaseBean<MonthOrderBean>> call = NetPiper.creatService(Api.GetMonthOrders.class).get(UserInfo.getUserId(), pageIndex, 10);
    call.enqueue(new BaseBeanCallBack<MonthOrderBean>() {
      @Override
      protected void doOnAll() {
        super.doOnAll();
        // The binding's unbind sets this field to null, so a reply that arrives after the view is
        // gone must not touch it.
        if (mRefreshlayout != null) {
          mRefreshlayout.refreshComplete();
        }
      }

      @Override
      protected void doOnSuccess(Call<BaseBean<MonthOrderBean>> call, MonthOrderBean bean) {
        super.doOnSuccess(call, bean);
        List<MonthOrderBean.ListBean> data = bean.getList();
        // A page-1 reply replaces the list: after a pull-to-refresh the old rows are cleared
        // before the new ones are appended.
        if (bean.getPageIndex() == 1) {
          mData.clear();
        }
        // The second argument tells the adapter whether to keep offering load-more; when
        // isNextPage is false it stops asking for pages.
        if (!bean.isNextPage()) {
          mAdapter.notifyDataChangedAfterLoadMore(data, false);
        } else {
          mAdapter.notifyDataChangedAfterLoadMore(data, true);
        }
      }
    });
  }
}

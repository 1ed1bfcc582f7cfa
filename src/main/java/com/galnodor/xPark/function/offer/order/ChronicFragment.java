/*
 * Shows the long-term rental orders for the user id from UserInfo as a paged list with
 * pull-to-refresh and load-more. When the fragment's lazy setup runs, initRV builds the adapter
 * over mData, and an automatic refresh then calls getData(1). On success, getData clears mData for
 * page 1, appends the returned items through the adapter and uses the response's next-page flag to
 * keep or stop load-more. Tapping an item opens ChronicDetailActivity with that order's id.
 */
package com.galnodor.xPark.function.offer.order;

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
import com.galnodor.xPark.constant.Bean.OfferOrderBean;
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

public class ChronicFragment extends BaseFragment {

    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshlayout)
    PtrClassicFrameLayout mRefreshlayout;
    private BaseQuickAdapter<OfferOrderBean.ListBean> mAdapter;
    /**
     * This is the same list object the adapter is built over, so clearing it empties the list on
     * screen. Load-more also reads it for the next page number, and item clicks read it by
     * position.
     */
    private List<OfferOrderBean.ListBean> mData;


    public static ChronicFragment newInstance() {
        Bundle args = new Bundle();
        ChronicFragment fragment = new ChronicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View FView = inflater.inflate(R.layout.fragment_chronic, container, false);
        // Fills mRecycleview and mRefreshlayout, which initLazyView relies on.
        ButterKnife.bind(this, FView);
        return FView;
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {



        // initRV must come first because the refresh started below calls getData, whose callback
        // writes to mData and mAdapter.
        initRV();

        mRefreshlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData(1);
            }
        });

        // Fires onRefreshBegin, so page 1 loads without the user pulling.
        mRefreshlayout.autoRefresh();

    }



    private void initRV() {
        mData = new ArrayList<>();

        mAdapter = new BaseQuickAdapter<OfferOrderBean.ListBean>(R.layout.item_rv_offerorder, mData) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, OfferOrderBean.ListBean listBean) {
                baseViewHolder.setText(R.id.carplate_tv, listBean.getCarNo()).setText(R.id.phone_tv, listBean.getPhone());

                // States 0, 1 and 2 map to unprocessed, accepted and rejected labels, each with
                // its own color. Any other value leaves state_tv's text and color as they were.
                int state = listBean.getOrder_state();
                if (state == 0) {
                    baseViewHolder.setText(R.id.state_tv, "未处理").setTextColor(R.id.state_tv, WindowUtil.getCol(R.color.txt_14B9D6));
                } else if (state == 1) {
                    baseViewHolder.setText(R.id.state_tv, "已接受").setTextColor(R.id.state_tv, WindowUtil.getCol(R.color.txt_FECB16));
                } else if (state == 2) {
                    baseViewHolder.setText(R.id.state_tv, "已拒绝").setTextColor(R.id.state_tv, WindowUtil.getCol(R.color.txt_FF0000));
                }

            }
        };


        mRecycleview.addItemDecoration(new RvDivider());
        mRecycleview.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Keep this page size of 10 equal to the size that getData requests.
        mAdapter.openLoadMore(10, true);

        // The view is inflated against the RecyclerView's parent only for layout params and is not
        // attached. The adapter shows it while the list is empty.
        View emptyview = LayoutInflater.from(_mActivity).inflate(R.layout.emptyview_record, (ViewGroup) mRecycleview.getParent(), false);
        mAdapter.setEmptyView(emptyview);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page to request next is worked out from the items already held in mData.
                getData(Debris.getPageIndex(mData));
            }
        });


        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The order id goes under the key "id", and the detail screen must read it back
                // with that same key.
                bundle.putString("id",mData.get(position).getOrderId());
                GoActivity(ChronicDetailActivity.class, bundle);

            }
        });

        mRecycleview.setAdapter(mAdapter);

    }

    //获取长租数据
    private void getData(int pageIndex) {
        // Asks for pageIndex with 10 items per page. enqueue returns at once and the result
        // arrives in the callback below.
        Call<BaseBean<OfferOrderBean>> call = NetPiper.creatService(Api.GetChronicOrder.class).get(UserInfo.getUserId(), pageIndex, 10);
        call.enqueue(new BaseBeanCallBack<OfferOrderBean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                // Ending the refresh animation in doOnAll instead of doOnSuccess keeps it from
                // depending on a successful response.
                mRefreshlayout.refreshComplete();
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<OfferOrderBean>> call, OfferOrderBean bean) {
                super.doOnSuccess(call, bean);
                List<OfferOrderBean.ListBean> data = bean.getList();
                // A first page replaces the list. For example, with pages 1 and 2 shown (20
                // items), a refresh that returns page 1 clears all 20 before its 10 are appended.
                if (bean.getPageIndex() == 1) {
                    mData.clear();
                }
                // The flag passed along keeps load-more on only while the server reports another
                // page.
                if (!bean.isNextPage()) {
                    mAdapter.notifyDataChangedAfterLoadMore(data, false);
                } else {
                    mAdapter.notifyDataChangedAfterLoadMore(data, true);
                }
            }
        });


    }
}

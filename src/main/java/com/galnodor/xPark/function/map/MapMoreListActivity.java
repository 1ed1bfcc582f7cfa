/*
 * Shows one public parking lot's header, built from intent extras, above a paged pull-to-refresh
 * list of private spaces for the same housing id. onCreate binds the views and fills the header,
 * then setView builds the adapter and starts an automatic refresh, which requests page 1.
 * Scrolling to the end asks for the next page through the same get method. get clears the shared
 * mData on page 1 and tells the adapter whether more pages remain.
 */
package com.galnodor.xPark.function.map;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.ParketPrivatesBean;
import com.galnodor.xPark.constant.Debris;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.RvDivider;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MapMoreListActivity extends BaseActivity {

    /**
     * Read from the "housId" extra; while it is empty, get sends no request and the list stays
     * empty.
     */
    private String housid;
    /**
     * Passed to the adapter as its item list, so clearing it here empties the rows, and the item
     * click handler indexes into it by position.
     */
    private List<ParketPrivatesBean.ListBean> mData = new ArrayList<>();
    private BaseQuickAdapter<ParketPrivatesBean.ListBean> mAdapter;

    @BindView(R.id.name_tv)
    TextView mPublicNameTv;
    @BindView(R.id.address_tv)
    TextView mPublicAddressTv;
    @BindView(R.id.money_tv)
    TextView mPublicMoneyTv;
    @BindView(R.id.parket_v)
    LinearLayout mParketV;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshlayout)
    PtrClassicFrameLayout mRefreshlayout;
    @BindView(R.id.public_state_iv)
    ImageView mPublicIv1;
    @BindView(R.id.reserve_state_iv)
    ImageView mReserveStateIv;
    @BindView(R.id.distance_tv)
    TextView mDistanceTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_more_list);
        // Must run after setContentView and before any @BindView field is read below.
        ButterKnife.bind(this);
        initToolBar("停车场", null, null, null);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            housid = bundle.getString("housId");
            String name = bundle.getString("name");
            String address = bundle.getString("address");
            String money = bundle.getString("money");
            // Bundle.getInt returns 0 for a missing key, so an absent "state" extra also shows the
            // reserve icon.
            int state = bundle.getInt("state");
            String parkid = bundle.getString("parkId");
            String distance = bundle.getString("distance");
            // The distance is written only when present; otherwise the layout's own text stays.
            if (!TextUtils.isEmpty(distance)) {
                mDistanceTv.setText(distance);
            }
            mPublicNameTv.setText(name);
            mPublicAddressTv.setText(address);
            if (state == 0) {
                mReserveStateIv.setVisibility(View.VISIBLE);
            }
            // The price, the public icon and the click-through to the public lot's detail are
            // enabled only when both money and parkId are present.
            if (!TextUtils.isEmpty(money) && !TextUtils.isEmpty(parkid)) {
                mPublicIv1.setVisibility(View.VISIBLE);
                mPublicMoneyTv.setVisibility(View.VISIBLE);
                mPublicMoneyTv.setText(money);
                mParketV.setOnClickListener(view -> {
                    Bundle ba = new Bundle();
                    ba.putString("parkId", parkid);
                    GoActivity(PublicDetailActivity.class, ba);
                });
            }
        }
        setView();
    }

    /**
     * The adapter must exist before autoRefresh, because the first page's callback calls into
     * mAdapter.
     */
    private void setView() {
        initRV();
        mRefreshlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                get(1);
            }
        });
        // autoRefresh calls onRefreshBegin, so page 1 loads as soon as the screen opens, without a
        // manual pull.
        mRefreshlayout.autoRefresh();
    }

    private void initRV() {
        mAdapter = new BaseQuickAdapter<ParketPrivatesBean.ListBean>(R.layout.item_rv_parketprivates, mData) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ParketPrivatesBean.ListBean listBean) {
                baseViewHolder.setText(R.id.name_tv, listBean.getName())
                        .setText(R.id.phone_tv, listBean.getPhone());
                String money = null;
                // Fee type 1 is priced per use and 2 per hour; any other type leaves money null,
                // and money_tv is cleared.
                if (listBean.getFeeType() == 1) {
                    money = MathUtil.procesDouble(listBean.getMoney()) + " 元/次";
                } else if (listBean.getFeeType() == 2) {
                    money = MathUtil.procesDouble(listBean.getMoney()) + " 元/小时";
                }
                if (!TextUtils.isEmpty(money)) {
                    baseViewHolder.setText(R.id.money_tv, money);
                } else {
                    baseViewHolder.setText(R.id.money_tv, "");
                }
            }
        };
        mRecycleview.addItemDecoration(new RvDivider());
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        // Page size 10 matches the page size that get requests, so the adapter's load-more paging
        // stays in step with the server pages.
        mAdapter.openLoadMore(10, true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                get(Debris.getPageIndex(mData));
            }
        });
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Bundle bundle = new Bundle();
                // The clicked position indexes the shared list, and its carport id is passed on
                // under the key "carId".
                bundle.putString("carId", mData.get(i).getCarportId());
                GoActivity(PrivateDetailActivity.class, bundle);
            }
        });
        mRecycleview.setAdapter(mAdapter);
    }

    /**
     * pageIndex counts from 1; page 1 is requested on a refresh and replaces the list, while
     * higher pages append to it.
     */
    private void get(final int pageIndex) {
        if (!TextUtils.isEmpty(housid)) {
            Call<BaseBean<ParketPrivatesBean>> call = NetPiper.creatService(Api.GetParketprivates.class)
                    .get(housid, pageIndex, 10);
            call.enqueue(new BaseBeanCallBack<ParketPrivatesBean>() {
                @Override
                protected void doOnAll() {
                    super.doOnAll();
                    // The refresh indicator is stopped from this hook rather than only on success.
                    mRefreshlayout.refreshComplete();
                }

                @Override
                protected void doOnSuccess(Call<BaseBean<ParketPrivatesBean>> call, ParketPrivatesBean bean) {
                    super.doOnSuccess(call, bean);
                    List<ParketPrivatesBean.ListBean> data = bean.getList();
                    if (pageIndex == 1) {
                        // Clearing before the adapter adds the new data turns a refresh into a
                        // full replace instead of an append.
                        mData.clear();
                    }
                    // Load-more is turned off once the last page arrives; with totalPages 3, page
                    // 2 passes true and page 3 passes false.
                    if (bean.getTotalPages() == pageIndex) {
                        mAdapter.notifyDataChangedAfterLoadMore(data, false);
                    } else {
                        mAdapter.notifyDataChangedAfterLoadMore(data, true);
                    }
                }
            });
            // The pending call is registered with the base activity through addCcl.
            addCcl(call);
        }

    }
}

/*
 * Shows the monthly-parking list in a pull-to-refresh RecyclerView and fetches it ten rows per
 * page. Opening the screen starts an automatic refresh that loads page 1. Scrolling near the end
 * makes the adapter ask for more, and the next page index is worked out from the rows already
 * held. Each response clears the list when it is page 1, appends its rows, and tells the adapter
 * whether more pages remain by comparing the page asked for with the total page count. Tapping a
 * row opens one of two detail screens, chosen by the row's appropriate flag, and passes its
 * monthId.
 */
package com.galnodor.xPark.function.demand.moth;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.MonthParketBean;
import com.galnodor.xPark.constant.Debris;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.RvDivider;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MothParketActivity extends BaseActivity {


    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshlayout)
    PtrClassicFrameLayout mRefreshlayout;

    /**
     * This is the list given to the adapter. The item click and the page-index lookup read it, and
     * page-1 responses clear it.
     */
    private List<MonthParketBean.ListBean> mData;
    private BaseQuickAdapter<MonthParketBean.ListBean> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moth_parket);
        ButterKnife.bind(this);
        initToolBar("包月停车", null, null, null);
        // setView must run after ButterKnife.bind, because it uses the bound RecyclerView and
        // refresh layout.
        setView();
        MobclickAgent.onEvent(mContext, "包月停车");
    }

    private void setView() {
        initVP();
        mRefreshlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the list content is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData(1);
            }
        });
        // Fires onRefreshBegin at once, so page 1 is fetched on open without the user pulling.
        mRefreshlayout.autoRefresh();
    }

    private void initVP() {
        mData = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<MonthParketBean.ListBean>(R.layout.item_rv_mothparket, mData) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, MonthParketBean.ListBean listBean) {
                baseViewHolder
                        .setText(R.id.name_tv, listBean.getParkname())
                        .setText(R.id.address_tv, listBean.getParkAddress())
                        .setText(R.id.type_tv, listBean.getParktype())
                        .setText(R.id.price_tv, listBean.getParkprice());

                // The marker icon comes from the source text: 公共 gives the public icon, 个人 gives
                // the private one, and any other value leaves image_iv as it was.
                String flag = listBean.getSource();//公共/个人
                if (flag.equals("公共")) {
                    baseViewHolder.setImageResource(R.id.image_iv, R.drawable.ic_map_public);
                } else if (flag.equals("个人")) {
                    baseViewHolder.setImageResource(R.id.image_iv, R.drawable.ic_map_private);
                }
            }
        };
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String monthId = mData.get(position).getMonthId();
                int flag = mData.get(position).getAppropriate();
                Bundle bundle = new Bundle();
                bundle.putString("monthId", monthId);
                // An appropriate value of 0 opens the short-term detail and 1 opens the long-term
                // one; any other value opens nothing.
                if (flag == 0) {
                    GoActivity(MonthShortParketDetailActivity.class, bundle);
                } else if (flag == 1) {
                    GoActivity(MonthLongParketDetailActivity.class, bundle);
                }
            }
        });

        mRecycleview.addItemDecoration(new RvDivider());
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        // The page size of 10 here matches the 10 that getData sends as the page size.
        mAdapter.openLoadMore(10, true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page number comes from Debris.getPageIndex, applied to the rows already
                // loaded.
                getData(Debris.getPageIndex(mData));
            }
        });
        mRecycleview.setAdapter(mAdapter);
    }

    /**
     * 获取包月停车列表
     *
     * @param pageIndex 当前页
     */
    private void getData(final int pageIndex) {
        Api.GetMonthParkets parket_cmd = NetPiper.creatService(Api.GetMonthParkets.class);
        // The second argument is the page size, 10.
        Call<BaseBean<MonthParketBean>> call = parket_cmd.get(pageIndex, 10);
        call.enqueue(new BaseBeanCallBack<MonthParketBean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                // Closes the pull-to-refresh header once the callback reaches doOnAll, so the
                // header does not stay open.
                mRefreshlayout.refreshComplete();
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<MonthParketBean>> call, MonthParketBean bean) {
                super.doOnSuccess(call, bean);
                List<MonthParketBean.ListBean> list = bean.getList();
                // A page-1 response replaces the list. mData is the adapter's list, so it is
                // cleared before the new rows are appended.
                if (pageIndex == 1) {
                    mData.clear();
                }
                // Load-more is switched off when the page just fetched is the last one. For
                // example, totalPages 3 with pageIndex 3 passes false, while page 2 of 3 passes
                // true.
                if (bean.getTotalPages() == pageIndex) {
                    mAdapter.notifyDataChangedAfterLoadMore(list, false);
                } else {
                    mAdapter.notifyDataChangedAfterLoadMore(list, true);
                }
            }
        });
        addCcl(call);
    }
}

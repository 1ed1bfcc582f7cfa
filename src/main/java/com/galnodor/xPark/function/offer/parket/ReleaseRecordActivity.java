/*
 * Shows the current user's published records in a paged list that supports pull-to-refresh,
 * load-more, delete and opening a detail screen. onCreate binds the views and calls setView, which
 * builds the adapter in initRV and then starts an automatic refresh that fetches page 1 through
 * getRecord. Refresh and load-more both feed getRecord. Its success handler clears mData when the
 * server reports no previous page, then appends the returned rows. mData is shared by the adapter,
 * the delete callback and the item click handler, and a record leaves it only after the server
 * confirms the delete.
 */
package com.galnodor.xPark.function.offer.parket;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.ReleaseBean;
import com.galnodor.xPark.constant.Debris;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.RvDivider;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ReleaseRecordActivity extends BaseActivity {
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshlayout)
    PtrClassicFrameLayout mRefreshlayout;
    /**
     * The adapter is given this same list, so a click position or an indexOf result can index
     * straight into mData.
     */
    private List<ReleaseBean.ListBean> mData;
    private BaseQuickAdapter<ReleaseBean.ListBean> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_record);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. It must also precede setView, which uses both bound fields.
        ButterKnife.bind(this);
        initToolBar("发布记录", null, null, null);
        setView();
    }

    private void setView() {
        initRV();
        mRefreshlayout.setPtrHandler(new PtrHandler() {
                                         @Override
                                         public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                                             // A pull starts a refresh only when the list is
                                             // already scrolled to its top, so dragging down
                                             // inside a scrolled list still scrolls it.
                                             return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                                         }

                                         @Override
                                         public void onRefreshBegin(PtrFrameLayout frame) {
                                             getRecord(1);
                                         }
                                     }
        );
        // autoRefresh fires onRefreshBegin as if the user had pulled, so page 1 loads as soon as
        // the screen opens.
        mRefreshlayout.autoRefresh();
    }

    private void initRV() {
        mData = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<ReleaseBean.ListBean>(R.layout.item_rv_releaserecord, mData) {
            @Override
            protected void convert(final BaseViewHolder baseViewHolder, final ReleaseBean.ListBean listBean) {
                baseViewHolder.setText(R.id.name_tv, listBean.getHousName())
                        .setText(R.id.address_tv, listBean.getHousAddress())
                        .setOnClickListener(R.id.delete_iv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ProDialogUtil.show(mContext);
                                // Only the record's carportId is sent to identify what to delete.
                                Call<BaseBean> deleteCall = NetPiper.creatService(Api.DeleteReleaseRecord.class)
                                        .deleteRecord(listBean.getCarportId());
                                deleteCall.enqueue(new BaseBeanCallBack() {
                                    @Override
                                    protected void doOnAll() {
                                        super.doOnAll();
                                        toastAll("", getMessage(), "与服务器连接失败,请重试!");
                                    }

                                    @Override
                                    protected void doOnSuccess(Call call, Object bean) {
                                        super.doOnSuccess(call, bean);
                                        // 删除成功后移除该记录刷新适配器
                                        int index = mData.indexOf(listBean);
                                        if (index >= 0) mAdapter.remove(index);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        });
            }
        };
        mRecycleview.addItemDecoration(new RvDivider());
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        // The load-more page size of 10 matches the page size that getRecord requests, so paging
        // stays in step with what the server returns.
        mAdapter.openLoadMore(10, true);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getRecord(Debris.getPageIndex(mData));
            }
        });
        // The parent is passed only so the view gets proper layout params. attachToRoot is false,
        // so the adapter rather than the parent owns the empty view.
        View emptyview = getLayoutInflater().inflate(R.layout.emptyview_offers, (ViewGroup) mRecycleview.getParent(), false);
        mAdapter.setEmptyView(emptyview);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                ReleaseBean.ListBean dada = mData.get(i);
                // A rentoutType of "0" opens ChronicParketActivity and "1" opens
                // TemporaryParketActivity, each given the carportId under "carId". Any other value
                // makes the click do nothing.
                if (dada.getRentoutType().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("carId", dada.getCarportId());
                    GoActivity(ChronicParketActivity.class, bundle);
                } else if (dada.getRentoutType().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("carId", dada.getCarportId());
                    GoActivity(TemporaryParketActivity.class, bundle);
                }
            }
        });
        mRecycleview.setAdapter(mAdapter);
    }

    /**
     * Both pull-to-refresh (page 1) and load-more (the page after the records mData already holds)
     * use this method.
     */
    private void getRecord(int pageIndex) {
        Call<BaseBean<ReleaseBean>> getCall = NetPiper.creatService(Api.GetReleaseRecord.class)
                .getRecord(UserInfo.getUserId(), pageIndex, 10);
        getCall.enqueue(new BaseBeanCallBack<ReleaseBean>() {
            @Override
            protected void doOnAll() {
                super.doOnAll();
                // Stops the refresh header that autoRefresh or a user pull started.
                mRefreshlayout.refreshComplete();
            }

            @Override
            protected void doOnSuccess(Call<BaseBean<ReleaseBean>> call, ReleaseBean bean) {
                super.doOnSuccess(call, bean);
                List<ReleaseBean.ListBean> data = bean.getList();
                // A first-page response has no previous page, so old rows are dropped before the
                // new ones are appended. For example, a refresh for page 1 clears mData and then
                // adds that page's rows. A later page keeps the existing rows and appends to them.
                if (!bean.isPreviousPage()) mData.clear();
                // The second argument tells the adapter whether further load-more requests should
                // fire. When the server says there is no next page, it is false, and scrolling to
                // the end stops requesting.
                if (bean.isNextPage()) mAdapter.notifyDataChangedAfterLoadMore(data, true);
                else mAdapter.notifyDataChangedAfterLoadMore(data, false);
            }
        });
        addCcl(getCall);
    }
}

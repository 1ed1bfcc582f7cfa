/*
 * Shows monthly-rent parking lots near a location passed in the intent, fetched by a cloud search
 * call and listed in a RecyclerView. onCreate binds views, builds the adapter and tab listeners in
 * setView, then runs a first unsorted search. Each of the three tabs clears every selection,
 * selects itself and searches again. getParkets turns the tab label into a sort value, refills the
 * shared mData list on success and, when the reserve tab is selected, drops lots whose monthly
 * status is not 1. Row taps open a detail page; the guide icon asks for confirmation and starts
 * navigation from center to the lot.
 */
package com.galnodor.xPark.function.monthpark;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.MonthCloudSearchBean;
import com.galnodor.xPark.function.map.guide.GPSNaviActivity;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.AlertDialogUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.RvDivider;
import com.galnodor.xPark.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MonthNearbyActivity extends BaseActivity {

    @BindView(R.id.distance_tv)
    TextView mDistanceTv;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.reserve_tv)
    TextView mReserveTv;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    /**
     * The adapter renders mData itself, so the response handler edits this same list and then
     * notifies the adapter.
     */
    private BaseQuickAdapter<MonthCloudSearchBean.DatasBean> mAdapter;
    /**
     * Search center read from the intent; it is reused for every tab search and as the navigation
     * start, and an empty value stops getParkets before any request.
     */
    private String center = "";
    private List<MonthCloudSearchBean.DatasBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_nearby);
        initToolBar("附近停车场", null, null, null);
        // Binding needs the layout set above and must run before setView, which reads the bound
        // views.
        ButterKnife.bind(this);
        setView();
        if (getIntent() != null) {
            center = getIntent().getStringExtra("center");
            // The first search sends an empty sort with no tab selected, so results come unsorted
            // by this code and unfiltered.
            getParkets(center, "");
        }
    }

    private void setView() {
        mAdapter = new BaseQuickAdapter<MonthCloudSearchBean.DatasBean>(R.layout.item_rv_nearbyparket, mData) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, MonthCloudSearchBean.DatasBean datasBean) {
                int status = datasBean.getMonthlystatus();
                int money = datasBean.getMonthlyprice();
                ImageView reStaIv = baseViewHolder.getView(R.id.reserve_state_iv);
                // Status 1 shows the reserve marker; any other value hides it with INVISIBLE,
                // which keeps its space in the row.
                if (status == 1) {
                    reStaIv.setVisibility(View.VISIBLE);
                } else {
                    reStaIv.setVisibility(View.INVISIBLE);
                }
                // Distance and price get suffixes: a distance of 320 reads "320  M" and a price of
                // 300 reads "300元/月".
                baseViewHolder.setText(R.id.name_tv, datasBean.get_name())
                        .setText(R.id.address_tv, datasBean.get_address())
                        .setText(R.id.distance_tv, datasBean.get_distance() + "  M")
                        .setText(R.id.money_tv, money + "元/月");
                baseViewHolder.setOnClickListener(R.id.guide_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogUtil.show(mContext, "是否进入导航?", "是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The location is read when the user confirms, not when the row is
                                // drawn; an empty one shows an error toast instead of opening
                                // navigation.
                                String location = datasBean.get_location();
                                if (!TextUtils.isEmpty(location)) {
                                    String startLtn = center;
                                    String endLtn = location;
                                    Bundle bundle = new Bundle();
                                    // GPSNaviActivity receives the search center as start and the
                                    // lot's location as end, both as the strings stored here.
                                    bundle.putString("start", startLtn);
                                    bundle.putString("end", endLtn);
                                    GoActivity(GPSNaviActivity.class, bundle);
                                } else {
                                    ToastUtil.showShortToast("地址信息有误!");
                                }
                            }
                        }, "否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                    }
                });
            }
        };
        RvDivider divider = new RvDivider();
        mRecycleview.addItemDecoration(divider);
        // Load-more is off, so each search fills and replaces the whole list at once.
        mAdapter.openLoadMore(false);
        // The empty view is inflated against the RecyclerView's parent for its layout params but
        // not attached; the adapter shows it while mData is empty.
        View emptyview = getLayoutInflater().inflate(R.layout.emptyview_noreserve, (ViewGroup) mRecycleview.getParent(), false);
        mAdapter.setEmptyView(emptyview);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Position i indexes mData, the list the adapter displays.
                MonthCloudSearchBean.DatasBean dada = mData.get(i);
                Bundle bundle = new Bundle();
                bundle.putString("id", dada.getMonthId());
                // Status 1 sends flag 1 and status 2 sends flag 0; any other status puts no flag
                // into the bundle.
                int flag = mData.get(i).getMonthlystatus();
                if (flag == 1) {
                    bundle.putInt("flag", 1);
                } else if (flag == 2) {
                    bundle.putInt("flag", 0);
                }
                GoActivity(MonthlyParketDetailActivity.class, bundle);
            }
        });
        mRecycleview.setAdapter(mAdapter);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));
        // Each tab first clears all three selections through reduce, so at most one tab is
        // selected, then searches with its own label.
        mDistanceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reduce();
                mDistanceTv.setSelected(true);
                getParkets(center, "距离");
            }
        });
        mPriceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reduce();
                mPriceTv.setSelected(true);
                getParkets(center, "价格");
            }
        });
        mReserveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reduce();
                mReserveTv.setSelected(true);
                // The reserve tab sends no sort; its effect comes from its selected state, which
                // the response handler checks to filter results.
                getParkets(center, "");
            }
        });
    }

    /**
     * Deselects all three tabs; each caller selects one right afterwards.
     */
    private void reduce() {
        mPriceTv.setSelected(false);
        mDistanceTv.setSelected(false);
        mReserveTv.setSelected(false);
    }

    public void getParkets(String center, String sort) {
        // Without a center no request is sent and the list keeps its old contents.
        if (TextUtils.isEmpty(center)) {
            ToastUtil.showShortToast("无法获取定位,请重试!");
            return;
        }
        // sort must not be null or equals throws; only these two labels are rewritten, and any
        // other value, including the empty string, is sent as given.
        if (sort.equals("距离")) {
            sort = "_distance:1";
        } else if (sort.equals("价格")) {
            sort = "monthlyprice:1";
        }
        // The request carries center and sort with fixed other arguments; Retrofit runs it
        // asynchronously and on Android delivers the callback on the main thread, so the handler
        // can touch views and the adapter.
        Call<MonthCloudSearchBean> getParketsCall = NetPiper.creatService(Api.GDMonthClodSearch.class)
                .cloudSearch("YOUR_AMAP_KEY", "YOUR_MONTH_TABLE_ID", "", center, "500", "100", "1", "", sort);
        getParketsCall.enqueue(new retrofit2.Callback<MonthCloudSearchBean>() {
            @Override
            public void onResponse(Call<MonthCloudSearchBean> call, Response<MonthCloudSearchBean> response) {
                ProDialogUtil.close();
                // Only a non-null body with status 1 replaces the list; anything else keeps the
                // old rows and shows a failure toast.
                if (response.body() != null && response.body().getStatus() == 1) {
                    mData.clear();
                    mData.addAll(response.body().getDatas());
                    // keep only the lots that accept reservations
                    if (mReserveTv.isSelected()) {
                        // The selection is read when the response arrives. Stepping i back after a
                        // removal avoids skipping the next lot: for statuses [1, 2, 1], index 1 is
                        // removed, i drops to 0 and then rises to 1, which now holds the former
                        // third lot.
                        for (int i = 0; i < mData.size(); i++) {
                            MonthCloudSearchBean.DatasBean bean = mData.get(i);
                            if (bean.getMonthlystatus() != 1) {
                                mData.remove(bean);
                                i--;
                            }
                        }
                    }
                    // One full refresh after filtering redraws the list, or the empty view when no
                    // lot is left.
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast("查询失败!");
                }
            }

            @Override
            public void onFailure(Call<MonthCloudSearchBean> call, Throwable t) {
            }
        });
    }
}

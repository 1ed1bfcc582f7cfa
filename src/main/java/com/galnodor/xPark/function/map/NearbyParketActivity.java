/*
 * Shows parking lots around a location passed in the "center" intent extra, fetched from a cloud
 * search service through Retrofit and listed in a RecyclerView. onCreate binds the views, builds
 * the adapter and filter bar in setView, then sends one request with no sort. Each filter button
 * clears every selection with reduce, marks itself, and calls getParkets again. When a response
 * arrives, getParkets checks whether the reservable button is selected and, if so, drops rows on
 * the device. mData is shared: the adapter renders it and each successful response replaces its
 * contents. Tapping a row opens a public or private detail screen, and the guide icon starts
 * navigation from center to that lot.
 */
package com.galnodor.xPark.function.map;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.CloudSearchBean;
import com.galnodor.xPark.function.map.guide.GPSNaviActivity;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.AlertDialogUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.RvDivider;
import com.galnodor.xPark.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 附近停车场
 */
public class NearbyParketActivity extends BaseActivity {

    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.parket_type_tv)
    TextView mParketTypeTv;
    @BindView(R.id.distance_tv)
    TextView mDistanceTv;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.reserve_tv)
    TextView mReserveTv;
    @BindView(R.id.view1)
    RelativeLayout mView1;
    /**
     * The adapter draws straight from mData, so changes to that list only show after
     * notifyDataSetChanged.
     */
    private BaseQuickAdapter<CloudSearchBean.DatasBean> mAdapter;
    private List<CloudSearchBean.DatasBean> mData = new ArrayList<>();
    /**
     * Built on the first tap of the type filter and reused on every later tap.
     */
    private PopupWindow mPTPopu;
    /**
     * The search origin from the intent, also used as the navigation start point; getParkets
     * refuses to search while it is null or empty.
     */
    private String center = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_parket);
        initToolBar("附近停车场", null, null, null);
        // Must run after setContentView so the @BindView fields can be found, and before setView,
        // which uses them.
        ButterKnife.bind(this);
        setView();
        if (getIntent() != null) {
            center = getIntent().getStringExtra("center");
            // The first load passes an empty sort, which getParkets sends unchanged; no filter
            // button is selected yet, so no rows are removed.
            getParkets(center,"");
        }
        MobclickAgent.onEvent(mContext, "附近停车场");
    }

    /**
     * 设置界面
     */
    private void setView() {
        mAdapter = new BaseQuickAdapter<CloudSearchBean.DatasBean>(R.layout.item_rv_nearbyparket, mData) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, final CloudSearchBean.DatasBean datasBean) {
                // parkState "0" marks a lot as reservable, the same test getParkets uses for the
                // reservable filter.
                String state = datasBean.getParkState();
                String money = datasBean.getMoney();
                // An empty or null price shows blank rather than a bare unit; for example "5"
                // becomes "5元".
                if (TextUtils.isEmpty(money))
                    money = "";
                else
                    money = money + "元";
                ImageView reStaIv = baseViewHolder.getView(R.id.reserve_state_iv);
                if ("0".equals(state)) {
                    reStaIv.setVisibility(View.VISIBLE);

                } else {
                    reStaIv.setVisibility(View.INVISIBLE);

                }
                baseViewHolder.setText(R.id.name_tv, datasBean.get_name()).setText(R.id.address_tv, datasBean.get_address())
                        .setText(R.id.distance_tv, datasBean.get_distance() + "m").setText(R.id.money_tv, money);
                // The listener is set again in each convert call, so a recycled holder always
                // captures the datasBean of the row it now shows.
                baseViewHolder.setOnClickListener(R.id.guide_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogUtil.show(mContext, "是否进入导航?", "是",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Without a location there is no end point, so a toast is
                                        // shown instead of navigating.
                                        String location = datasBean.get_location();
                                        if (!TextUtils.isEmpty(location)) {
                                            String startLtn = center;
                                            String endLtn = location;

                                            //传值
                                            Bundle bundle = new Bundle();
                                            // The center string and the lot's location string go
                                            // to the navigation screen unchanged, under the keys
                                            // start and end.
                                            bundle.putString("start", startLtn);
                                            bundle.putString("end", endLtn);
                                            GoActivity(GPSNaviActivity.class, bundle);
                                        } else {
                                            ToastUtil.showShortToast("地址信息有误!");
                                        }
                                    }
                                }, "否",
                                new DialogInterface.OnClickListener() {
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
        // Load more is off, so the list shows exactly one page per request.
        mAdapter.openLoadMore(false);
        // Inflated against the RecyclerView's parent only for layout params; attachToRoot is false
        // because setEmptyView attaches it.
        View emptyview = getLayoutInflater().inflate(R.layout.emptyview_noreserve, (ViewGroup) mRecycleview.getParent(), false);
        mAdapter.setEmptyView(emptyview);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Position i indexes mData, the same list the adapter shows; a non-empty parkId
                // wins over housId, and a row with neither does nothing.
                CloudSearchBean.DatasBean dada = mData.get(i);
                String parkid = dada.getParkId();
                String housid = dada.getHousId();
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(parkid)) {
                    bundle.putString("parkId", parkid);
                    GoActivity(PublicDetailActivity.class, bundle);
                } else if (!TextUtils.isEmpty(housid)) {
                    bundle.putString("carId", housid);
                    GoActivity(PrivateDetailActivity.class, bundle);
                }
            }
        });
        mRecycleview.setAdapter(mAdapter);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));

        // Each sort button clears all selections, selects itself and re-queries; only mReserveTv's
        // selected state changes how the response is filtered.
        mDistanceTv.setOnClickListener(new View.OnClickListener() {//距离
            @Override
            public void onClick(View v) {
                reduce();
                mDistanceTv.setSelected(true);
                getParkets(center, "距离");
            }
        });
        mPriceTv.setOnClickListener(new View.OnClickListener() {//价格
            @Override
            public void onClick(View v) {
                reduce();
                mPriceTv.setSelected(true);
                getParkets(center, "价格");
            }
        });
        mReserveTv.setOnClickListener(new View.OnClickListener() {//可预约
            @Override
            public void onClick(View v) {
                reduce();
                mReserveTv.setSelected(true);
                // Sends no sort; selecting mReserveTv just before the call is what makes
                // getParkets keep only rows with parkState "0".
                getParkets(center, "");
            }
        });
        mParketTypeTv.setOnClickListener(new View.OnClickListener() {//停车场类型弹框
            @Override
            public void onClick(View v) {
                // The three text views are captured by their listeners when the popup is first
                // built.
                if (mPTPopu == null) {
                    View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.popu_item_nearbyparket, null);
                    final TextView tv1 = (TextView) view.findViewById(R.id.text1);
                    final TextView tv2 = (TextView) view.findViewById(R.id.text2);
                    final TextView tv3 = (TextView) view.findViewById(R.id.text3);
                    tv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The chosen label replaces the button text; because reduce has just
                            // cleared mReserveTv, the request goes out with an empty sort and no
                            // reservable filtering.
                            mParketTypeTv.setText(tv1.getText().toString());
                            reduce();
                            mParketTypeTv.setSelected(true);
                            mPTPopu.dismiss();
                            getParkets(center, "");
                        }
                    });
                    tv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mParketTypeTv.setText(tv2.getText().toString());
                            reduce();
                            mParketTypeTv.setSelected(true);
                            mPTPopu.dismiss();
                            getParkets(center, "");
                        }
                    });
                    tv3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mParketTypeTv.setText(tv3.getText().toString());
                            reduce();
                            mParketTypeTv.setSelected(true);
                            mPTPopu.dismiss();
                            getParkets(center, "");
                        }
                    });

                    // The width comes from mView1 at the first click, once layout has measured it;
                    // focusable plus a background drawable lets outside touches dismiss the popup.
                    mPTPopu = new PopupWindow(view, mView1.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                    mPTPopu.setFocusable(true);
                    ColorDrawable dw = new ColorDrawable();
                    mPTPopu.setBackgroundDrawable(dw);

                }
                mPTPopu.showAsDropDown(mView1);

            }
        });
    }

    /**
     * 恢复默认
     */
    private void reduce() {
        // Callers run this before selecting a new button, since getParkets reads
        // mReserveTv.isSelected() only later, when the response arrives.
        mParketTypeTv.setSelected(false);
        mPriceTv.setSelected(false);
        mDistanceTv.setSelected(false);
        mReserveTv.setSelected(false);
    }

    /**
     * 请求停车场
     *
     * @param center
     */
    public void getParkets(String center, String sort) {
        // A null or empty center stops here with a toast, before any network call.
        if (TextUtils.isEmpty(center)) {
            ToastUtil.showShortToast("无法获取定位,请重试!");
            return;

        }
        // Maps the button labels to sort fields: "距离" becomes "_distance:1" and "价格" becomes
        // "money:1"; any other value, such as "", is sent unchanged.
        if (sort.equals("距离")) {
            sort = "_distance:1";
        } else if (sort.equals("价格")) {
            sort = "money:1";
        }
        Call<CloudSearchBean> getParketsCall = NetPiper.creatService(Api.GDCloudSearch.class).cloudSearch("YOUR_AMAP_KEY", "YOUR_TABLE_ID", "", center, "500", "100", "1", "", sort);
        getParketsCall.enqueue(new Callback<CloudSearchBean>() {
            @Override
            public void onResponse(Call<CloudSearchBean> call, Response<CloudSearchBean> response) {
                // Closes the shared progress dialog whether or not the query succeeded.
                ProDialogUtil.close();
                // Only status "1" counts as success; a null body or any other status shows a toast
                // and leaves the current list in place.
                if (response.body() != null && response.body().getStatus().equals("1")) {
                    mData.clear();
                    mData.addAll(response.body().getDatas());
                    // The reservable filter runs locally after download: rows whose parkState
                    // isn't "0" are removed, and i-- steps back so the element that shifted into
                    // slot i is checked too. For example, states [1,1,0] remove twice at i=0 and
                    // then keep the 0.
                    if (mReserveTv.isSelected()) {//可预约
                        for (int i = 0; i < mData.size(); i++) {
                            CloudSearchBean.DatasBean bean = mData.get(i);
                            if (!"0".equals(bean.getParkState())) {
                                mData.remove(bean);
                                i--;
                            }
                        }
                    }
                    // The adapter reads mData directly, so this single call shows both the
                    // replaced data and any filtering.
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast("查询失败!");
                }
            }

            @Override
            public void onFailure(Call<CloudSearchBean> call, Throwable t) {
                // A network failure leaves the current list unchanged.
                ToastUtil.showShortToast("查询失败!");
            }
        });
    }
}

/*
 * Builds the parking-offer tab: an auto-scrolling advert pager filled by a server request, a paged
 * grid of action entries, and an order panel. onCreateView inflates the layout and binds the view
 * fields. initLazyView then sets up both pagers, fires the advert request and wires the order
 * panel to OrderActivity. The advert list and its adapter are shared state: initADVP creates them
 * empty and the request callback fills them later. onResume and onPause start and stop the advert
 * auto-scroll, and each resume also logs an analytics event.
 */
package com.galnodor.xPark.function.offer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.galnodor.xPark.R;
import com.galnodor.xPark.adapter.ADVPAdapter;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.base.BaseFragment;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.ADBean;
import com.galnodor.xPark.constant.Bean.ActionViewBean;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.demand.ActionGVAdapter;
import com.galnodor.xPark.function.demand.ActionVPAdapter;
import com.galnodor.xPark.function.demand.wallet.MyWalletActivity;
import com.galnodor.xPark.function.login.LoginActivity;
import com.galnodor.xPark.function.offer.cooper.ParketCooperActivity;
import com.galnodor.xPark.function.offer.order.OrderActivity;
import com.galnodor.xPark.function.offer.parket.ReleaseRecordActivity;
import com.galnodor.xPark.module.img.ImgLoad;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.widget.ObScrollview.ObservableScrollView;
import com.galnodor.xPark.widget.adViewpager.AutoScrollViewPager;
import com.galnodor.xPark.widget.adViewpager.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class OfferFragment extends BaseFragment {
    @BindView(R.id.ad_cirindicator)
    CircleIndicator mAdCirindicator;
    @BindView(R.id.ad_vp)
    AutoScrollViewPager mAdVp;
    @BindView(R.id.action_vp)
    ViewPager mActionVp;
    @BindView(R.id.order_view)
    LinearLayout mOrderView;
    @BindView(R.id.action_cirindicator)
    CircleIndicator mActionCirindicator;
    @BindView(R.id.obScrollview)
    ObservableScrollView mObScrollview;

    /**
     * Backing list handed to mADVPAdapter. It starts empty and is filled in place when the advert
     * request succeeds, so the adapter keeps seeing the same list object.
     */
    private List<ADBean.AdverBean> mADList;
    private ADVPAdapter mADVPAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout's root is inflated without the container's layout params.
        View FView = inflater.inflate(R.layout.fragment_offer, null, false);
        // Assigns every @BindView field from this view through OfferFragment_ViewBinding, which
        // throws if any of the six ids is missing.
        ButterKnife.bind(this, FView);
        return FView;
    }

    public static OfferFragment newInstance() {
        Bundle args = new Bundle();
        OfferFragment fragment = new OfferFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        // initADVP must create mADList and mADVPAdapter before getAD runs, because the request
        // callback appends to that list and notifies that adapter.
        initADVP();
        initActionVP();
        getAD();
        mOrderView.setOnClickListener(v -> GoActivity(OrderActivity.class));
    }
    private void initADVP() {
        mADList = new ArrayList<>();
        // The anonymous subclass supplies image loading for each advert page through ImgLoad,
        // using the hosting activity as context.
        mADVPAdapter = new ADVPAdapter(_mActivity, mADList) {
            @Override
            public void initImg(String url, ImageView imageView) {
                ImgLoad.injImg(_mActivity, url, imageView);
            }
        };
        mAdVp.setAdapter(mADVPAdapter);
        // The indicator is bound here to the still-empty pager and bound again after adverts
        // arrive, so it reflects the new page count.
        mAdCirindicator.setViewPager(mAdVp);
        mAdVp.setInterval(3000);
        // Scrolling starts here as well as in onResume, and onPause stops it.
        mAdVp.startAutoScroll();
    }
    private void initActionVP() {
        final List<ActionViewBean> mDatas = new ArrayList<>();
        mDatas.add(new ActionViewBean("发布车位", R.drawable.ic_offer_publishparking));
        mDatas.add(new ActionViewBean("发布记录", R.drawable.ic_offer_releaserecord));

        int pageSize = 6;
        // Multiplying by 1.0 forces floating division before rounding up: 2 entries at 6 per page
        // give ceil(0.33) = 1 page, where integer division would give 0 pages.
        int pageCount = (int) Math.ceil(mDatas.size() * 1.0 / pageSize);

        LayoutInflater layoutInflater = _mActivity.getLayoutInflater();

        List<View> mGVList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            // Each page is a GridView inflated against the pager for its layout params but left
            // unattached. It is handed to ActionVPAdapter below.
            GridView gridView = (GridView) layoutInflater.inflate(R.layout.item_vp_demand_action, mActionVp, false);
            // The grid adapter receives the whole entry list plus page index i and pageSize,
            // rather than a pre-cut sublist.
            gridView.setAdapter(new ActionGVAdapter(_mActivity, mDatas, i, pageSize));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Every entry requires a login: a logged-out tap opens LoginActivity and skips
                    // the label checks.
                    if (!UserInfo.isLogin()) {
                        GoActivity(LoginActivity.class);
                        return;
                    }
                    // Entries are dispatched by exact label text, so renaming a label in the list
                    // above changes which branch it takes. With the two current entries, the first
                    // is excluded by the negated check and matches nothing else, so only the
                    // second opens a screen (ReleaseRecordActivity).
                    if (mDatas.get(position).getName().equals("我的钱包")) {
                        GoActivity(MyWalletActivity.class);
                    } else if (!mDatas.get(position).getName().equals("发布车位")) {
                        if (mDatas.get(position).getName().equals("停车场合作")) {
                            GoActivity(ParketCooperActivity.class);
                        } else if (mDatas.get(position).getName().equals("发布记录")) {
                            GoActivity(ReleaseRecordActivity.class);
                        }
                    }
                }
            });
            mGVList.add(gridView);
        }
        mActionVp.setAdapter(new ActionVPAdapter(mGVList));
        // With the current two entries there is one page, so no indicator is bound for this pager.
        if (pageCount > 1)
            mActionCirindicator.setViewPager(mActionVp);
    }
    private void getAD() {
        // Passes a fixed string to the advert endpoint. The call runs asynchronously, and the
        // callback below overrides only the success handler.
        Call<BaseBean<ADBean>> getADCall = NetPiper.creatService(Api.GetAD.class).getAD("c31b32364ce19ca8fcd150a417ecce58");
        getADCall.enqueue(new BaseBeanCallBack<ADBean>() {
            @Override
            protected void doOnSuccess(Call<BaseBean<ADBean>> call, ADBean bean) {
                super.doOnSuccess(call, bean);
                // Appends rather than replaces, so a successful response adds to whatever adverts
                // the list already holds.
                mADList.addAll(bean.getAdver());
                mADVPAdapter.notifyDataSetChanged();
                // Rebinding the indicator after notifyDataSetChanged lets it pick up the pages
                // that just arrived.
                mAdCirindicator.setViewPager(mAdVp);
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a Umeng analytics event with a fixed label on every resume.
        MobclickAgent.onEvent(_mActivity, "供车位");
        mAdVp.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with startAutoScroll in onResume, so the advert pager does not keep scrolling
        // while the fragment is paused.
        mAdVp.stopAutoScroll();
    }
}

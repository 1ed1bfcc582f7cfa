/*
 * Builds the home tab: an auto-scrolling ad carousel filled from the network, a paged grid of
 * shortcut icons, and an order entry that opens the order screen. onCreateView only inflates and
 * binds the views. initLazyView sets up the ad pager with an empty list, builds the icon pages,
 * then requests the ads; the success callback fills that same list. onResume and onPause start and
 * stop the carousel and report analytics.
 */
package com.galnodor.xPark.function.demand;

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
import com.galnodor.xPark.function.demand.order.OrderActivity;
import com.galnodor.xPark.function.listen.ListenActivity;
import com.galnodor.xPark.function.login.LoginActivity;
import com.galnodor.xPark.function.map.MapActivity;
import com.galnodor.xPark.function.monthpark.MonthMapActivity;
import com.galnodor.xPark.function.offer.cooper.ParketCooperActivity;
import com.galnodor.xPark.module.img.ImgLoad;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.IfLoginClickListner;
import com.galnodor.xPark.widget.ObScrollview.ObservableScrollView;
import com.galnodor.xPark.widget.adViewpager.AutoScrollViewPager;
import com.galnodor.xPark.widget.adViewpager.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class DemandFragment extends BaseFragment
{

    private ADVPAdapter mADAdaper;
    private List<ADBean.AdverBean> mADList;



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




    public static DemandFragment newInstance(){

        Bundle args = new Bundle();
        DemandFragment fragment = new DemandFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        View FView = inflater.inflate(R.layout.fragment_demand,null,false);
        ButterKnife.bind(this, FView);


        return FView;
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState)
    {
        // initADVP must run before getAD, because the ad callback appends to mADList and notifies
        // mADAdaper, and both are created there.
        initADVP();
        initActionVP();
        getAD();
        
        // Only loginedClick is overridden here; a click by a user who is not logged in is left to
        // IfLoginClickListner.
        mOrderView.setOnClickListener(new IfLoginClickListner(_mActivity){
            @Override
            protected void loginedClick() {
                MobclickAgent.onEvent(_mActivity,"我的订单");
                GoActivity(OrderActivity.class);

            }
        });
        
    }


    /**
     * 轮播广告图片
     */
    private void initADVP()
    {

        // The adapter is given this list, so ads that getAD adds later appear once
        // notifyDataSetChanged runs.
        mADList = new ArrayList<>();
        mADAdaper = new ADVPAdapter(_mActivity,mADList) {
            @Override
            public void initImg(String url, ImageView imageView) {
                ImgLoad.injImg(_mActivity, url,imageView);
            }

        };
        mAdVp.setAdapter(mADAdaper);
        mAdCirindicator.setViewPager(mAdVp);
        // Pages advance every 3000 ms; onPause stops the scrolling and onResume starts it again.
        mAdVp.setInterval(3000);
        mAdVp.startAutoScroll();

    }

    /**
     *  初始化gridpage banner
     */
    private void initActionVP()
    {


        final List<ActionViewBean> mDatas = new ArrayList<>();
        mDatas.add(new ActionViewBean("包月停车",R.drawable.ic_monthlyparking));
        mDatas.add(new ActionViewBean("导航停车",R.drawable.ic_findparket));
        mDatas.add(new ActionViewBean("听一听",R.drawable.ic_listen));
        mDatas.add(new ActionViewBean("停车场合作",R.drawable.ic_parketcooper));


        int pageSize = 6;
        // With 4 items and 6 per page, ceil(4 / 6.0) = 1 page. A seventh item would give 2 pages,
        // the second holding one icon.
        int pageCount = (int) Math.ceil(mDatas.size()*1.0 / pageSize);
        LayoutInflater layoutInflater = _mActivity.getLayoutInflater();
        final List<View> mGVList = new ArrayList<>();
        for (int i=0; i<pageCount; i++)
        {
            GridView gridView = (GridView) layoutInflater.inflate(R.layout.item_vp_demand_action,
                    mActionVp,false);//创建一个GridView
            // Each GridView gets its own page index i, and ActionGVAdapter shows only that page's
            // slice of the shared list.
            gridView.setAdapter(new ActionGVAdapter(_mActivity,mDatas,i,pageSize));//给GridView设置adapter
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
                {
                    // A tap by a user who is not logged in opens login instead of the chosen
                    // feature.
                    if (!UserInfo.isLogin()){
                        GoActivity(LoginActivity.class);// 没登陆便跳转登陆
                    }else {
                        // The tapped entry is matched by its display name. This check sits outside
                        // the chain below, but the names differ, so at most one branch runs.
                        if (mDatas.get(position).getName().equals("停车场合作")){
                            MobclickAgent.onEvent(_mActivity,"停车场合作");
                            GoActivity(ParketCooperActivity.class);
                        }

                        if (mDatas.get(position).getName().equals("导航停车"))
                        {
                            MobclickAgent.onEvent(_mActivity,"导航停车");
                            GoActivity(MapActivity.class);

                        } else if (mDatas.get(position).getName().equals("包月停车"))
                        {
                            MobclickAgent.onEvent(_mActivity,"包月停车");
                            GoActivity(MonthMapActivity.class);
                        } else if (mDatas.get(position).getName().equals("听一听"))
                        {
                            // Unlike the other three shortcuts, this one reports no analytics
                            // event.
                            GoActivity(ListenActivity.class);
                        }
                    }




                }
            });
            mGVList.add(gridView);
        }

        mActionVp.setAdapter(new ActionVPAdapter(mGVList));
        // The page indicator is attached only when there are several pages; the current 4 items
        // fit on one page, so none is shown.
        if (pageCount>1)
        {
            mActionCirindicator.setViewPager(mActionVp);
        }
    }

    /**
     *得到首页轮播广告图
     */
    private void getAD()
    {
        // The request passes a fixed key string to the GetAD service.
        Call<BaseBean<ADBean>> getADCall =  NetPiper.creatService(Api.GetAD.class).getAD("c31b32364ce19ca8fcd150a417ecce58");
        getADCall.enqueue(new BaseBeanCallBack<ADBean>(){
            @Override
            protected void doOnSuccess(Call<BaseBean<ADBean>> call, ADBean bean) {
                super.doOnSuccess(call, bean);
                // Ads are appended, not replaced. The indicator is then attached again to the
                // pager that now holds them.
                mADList.addAll(bean.getAdver());
                mADAdaper.notifyDataSetChanged();
                mAdCirindicator.setViewPager(mAdVp);
            }
        });
    }





    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(_mActivity);
        // Restarts the carousel that onPause stopped.
        mAdVp.startAutoScroll();
        MobclickAgent.onEvent(_mActivity,"找车位");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(_mActivity);
        mAdVp.stopAutoScroll();

    }
}

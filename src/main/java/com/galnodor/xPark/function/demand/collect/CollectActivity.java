/*
 * Hosts a two-tab screen of saved parking spots: a ViewPager holding a public-lot list fragment
 * and a private-spot list fragment, linked to a fixed TabLayout. onCreate builds the fragment list
 * first, then the pager adapter that reads it, then the tabs that read the adapter, and the tab
 * titles and colours are set last.
 */
package com.galnodor.xPark.function.demand.collect;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.adapter.VPFragmentAdapter;
import com.galnodor.xPark.base.BaseFragment;
import com.galnodor.xPark.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseFragmentActivity {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private List<BaseFragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOrdinaryToolBar(this,R.color.statusbar_color);
        setContentView(R.layout.activity_collect);
        // Binding must follow setContentView so the tab layout and pager views exist to be found.
        ButterKnife.bind(this);
        initToolBar("收藏车位",null,null,null);
        initFragment(savedInstanceState);
        setView();
    }

    private void setView() {
        initVP();
        initTabLayout();
    }
    private void initFragment(Bundle saveInstanceState) {
        // A fresh start creates new fragments. After recreation, the already restored instances
        // are fetched by class through findFragment instead of being made again.
        if (saveInstanceState == null) {
            mFragments.add(PublicCFragment.newInstance());
            mFragments.add(PrivateCFragment.newInstance());
        } else {
             mFragments.add(findFragment(PublicCFragment.class));
             mFragments.add(findFragment(PrivateCFragment.class));
        }
    }

    private void initTabLayout() {
        mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.txt_2F2F2F), ContextCompat.getColor(mContext,
                R.color.txt_FECB16));
        // setupWithViewPager builds one tab per adapter page, so the pager needs its adapter
        // first. The getTabAt(0) and getTabAt(1) calls depend on the two fragments added in
        // initFragment.
        mTabLayout.setupWithViewPager(mViewpager);
        mTabLayout.getTabAt(0).setText("公共停车场");
        mTabLayout.getTabAt(1).setText("专有停车场");
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.txt_FECB16));
        mTabLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_FFFFFF));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    private void initVP() {
        VPFragmentAdapter cashAdapter = new VPFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewpager.setAdapter(cashAdapter);
        // With two pages, a limit of 1 keeps both fragments alive while switching tabs.
        mViewpager.setOffscreenPageLimit(1);
    }
}

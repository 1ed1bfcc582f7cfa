/*
 * Shows the user's orders in two tabs over a ViewPager: long-term rentals in ChronicFragment and
 * short-term rentals in TemporaryFragment. onCreate binds the views and fills mFragments. It then
 * builds the pager adapter from that list and finally links the TabLayout to the pager and labels
 * the tabs.
 */
package com.galnodor.xPark.function.offer.order;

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

public class OrderActivity extends BaseFragmentActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private List<BaseFragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOrdinaryToolBar(this, R.color.statusbar_color);
        setContentView(R.layout.activity_order2);
        initToolBar("我的订单", null, null, null);
        // Binding comes after setContentView so that the ids exist in the view tree.
        ButterKnife.bind(this);

        // mFragments must be filled before setView, because initVP hands this list to the pager
        // adapter.
        initFragment(savedInstanceState);
        setView();
    }


    private void setView() {
        initVP();
        // This must follow initVP: setupWithViewPager creates the tabs from the pager's adapter,
        // and getTabAt(0) and getTabAt(1) need both of those tabs to exist.
        initTabLayout();
    }

    //TabLayout
    private void initTabLayout() {

        mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.txt_2F2F2F), ContextCompat.getColor(mContext, R.color.txt_FECB16));
        mTabLayout.setupWithViewPager(mViewpager);

        // Labels are set after setupWithViewPager because that call rebuilds the tabs from the
        // adapter.
        mTabLayout.getTabAt(0).setText("长期出租");
        mTabLayout.getTabAt(1).setText("短期出租");

        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.txt_FECB16));
        mTabLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_FFFFFF));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);


    }

    private void initFragment(Bundle saveInstanceState) {
        if (saveInstanceState == null) {
            mFragments.add(ChronicFragment.newInstance());
            mFragments.add(TemporaryFragment.newInstance());
        } else {
            // On restore, the existing fragment instances are looked up instead of new ones being
            // created, so the pager shows the same fragments as before.
            mFragments.add(findFragment(ChronicFragment.class));
            mFragments.add(findFragment(TemporaryFragment.class));
        }

    }

    private void initVP() {
        VPFragmentAdapter cashAdapter = new VPFragmentAdapter(getSupportFragmentManager(),
                mFragments);
        mViewpager.setAdapter(cashAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive when the user switches
        // tabs.
        mViewpager.setOffscreenPageLimit(2);
    }
}

/*
 * Hosts the balance-withdrawal screen as three tabs over a ViewPager: payout account, withdrawal
 * request and withdrawal records. onCreate binds the views, builds the fragment list, then sets up
 * the adapter and the tabs. The adapter, the tab captions and the page-change listener all rely on
 * the same list order. Each time a page is selected, that fragment's tabRefresh is called so it
 * reloads its data.
 */
package com.galnodor.xPark.function.demand.wallet;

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

public class CashActivity extends BaseFragmentActivity {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Order is fixed as account, apply, record, and list indexes are the page positions used for
     * tab titles and for onPageSelected.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOrdinaryToolBar(this, R.color.statusbar_color);
        setContentView(R.layout.activity_cash);
        ButterKnife.bind(this);
        initToolBar("余额提现", null, null, null);
        // Must run before setView, because the adapter is created over this list and the tab
        // captions expect all three pages to exist.
        initFragment(savedInstanceState);
        setView();
    }

    private void setView() {
        initVP();
        initTabLayout();
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position comes from the adapter built over mFragments, so it indexes this same
                // list; selecting tab 2 refreshes the record fragment.
                mFragments.get(position).tabRefresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTabLayout() {
        mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.txt_2F2F2F),
                ContextCompat.getColor(mContext, R.color.txt_FECB16));
        //连接viewPage
        mTabLayout.setupWithViewPager(mViewpager);
        mTabLayout.getTabAt(0).setText("收款账户");
        mTabLayout.getTabAt(1).setText("申请提现");
        mTabLayout.getTabAt(2).setText("提现记录");
        //设置下划线颜色
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.txt_FECB16));
        mTabLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_FFFFFF));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    private void initFragment(Bundle saveInstanceState) {
        // Both branches add the same three classes in the same order so positions stay stable
        // across recreation; after a restore the fragments are looked up by class through
        // findFragment instead of being constructed again.
        if (saveInstanceState == null) {
            mFragments.add(CashAccountFragment.newInstance());
            mFragments.add(CashApplyFragment.newInstance());
            mFragments.add(CashRecordFragment.newInstance());
        } else {
            mFragments.add(findFragment(CashAccountFragment.class));
            mFragments.add(findFragment(CashApplyFragment.class));
            mFragments.add(findFragment(CashRecordFragment.class));
        }
    }

    private void initVP() {
        VPFragmentAdapter cashAdapter = new VPFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewpager.setAdapter(cashAdapter);
        // With three pages, a limit of 2 keeps every page alive whichever tab is shown.
        mViewpager.setOffscreenPageLimit(2);
    }
}

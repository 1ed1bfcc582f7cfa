/*
 * Hosts four order lists as swipeable pages under a fixed tab bar. onCreate binds the views,
 * builds the fragment list, and then attaches the pager adapter before linking the tabs, because
 * the tabs are created from the adapter's pages.
 */
package com.galnodor.xPark.function.demand.order;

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

/**
 *描述：订单
 */
public class OrderActivity extends BaseFragmentActivity {
  @BindView(R.id.tabLayout) TabLayout mTabLayout;
  @BindView(R.id.viewpager) ViewPager mViewpager;
  /**
   * Page order here fixes the tab order, so indices 0 to 3 must match the titles set in
   * initTabLayout.
   */
  private List<BaseFragment> mFragments = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setOrdinaryToolBar(this, R.color.statusbar_color);
    setContentView(R.layout.activity_order);
    // Must follow setContentView so that the tab layout and the pager exist to be found.
    ButterKnife.bind(this);
    initToolBar("我的订单", null, null, null);
    initFragment(savedInstanceState);
    setView();
  }

  private void setView() {
    initVP();
    initTabLayout();
  }

  private void initTabLayout() {
    mTabLayout.setTabTextColors(ContextCompat.getColor(mContext, R.color.txt_2F2F2F), ContextCompat.getColor(mContext, R.color.txt_FECB16));
    // setupWithViewPager rebuilds the tabs from the adapter, so the titles are set after it;
    // getTabAt(3) needs all four pages to be present.
    mTabLayout.setupWithViewPager(mViewpager);
    mTabLayout.getTabAt(0).setText("公共预约");
    mTabLayout.getTabAt(1).setText("专位订单");
    mTabLayout.getTabAt(2).setText("缴费记录");
    mTabLayout.getTabAt(3).setText("包月订单");
    mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, R.color.txt_FECB16));
    mTabLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_FFFFFF));
    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
  }

  private void initFragment(Bundle saveInstanceState) {
    if (saveInstanceState == null) { // 第一次运行 没有保存的数据
      mFragments.add(PublicOrderFragment.newInstance());  // 公共预约
      mFragments.add(PrivateOrderFragment.newInstance());  // 专位
      mFragments.add(FeeRecordFragment.newInstance());  // 缴费记录
      mFragments.add(MonthOrderFragment.newInstance());  // 包月
    } else {
      // On restore, each page is fetched with findFragment by class instead of a new instance,
      // keeping the same four-page order.
      mFragments.add(findFragment(PublicOrderFragment.class));
      mFragments.add(findFragment(PrivateOrderFragment.class));
      mFragments.add(findFragment(FeeRecordFragment.class));
      mFragments.add(findFragment(MonthOrderFragment.class));
    }
  }

  private void initVP() {
    VPFragmentAdapter cashAdapter = new VPFragmentAdapter(getSupportFragmentManager(), mFragments);
    mViewpager.setAdapter(cashAdapter);
    // With four pages, a limit of 3 keeps every other page alive, so switching tabs does not
    // recreate the fragments.
    mViewpager.setOffscreenPageLimit(3);
  }
}

/*
 * Hosts the listen screen: a scrollable tab strip over a view pager of five ContentFragment rank
 * lists. onCreate sets up the toolbar and layout, binds views, then calls setView. setView
 * initializes the request client, builds the fragments, wires the pager and tabs, and logs an
 * analytics event for each selected page. onResume and onPause report the activity to the
 * analytics agent as a pair.
 */
package com.galnodor.xPark.function.listen;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseFragment;
import com.galnodor.xPark.base.BaseFragmentActivity;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class ListenActivity extends BaseFragmentActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private List<BaseFragment> mFragments = new ArrayList<>();
    private XmPlayerManager mPlayerManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOrdinaryToolBar(this, R.color.statusbar_color);
        setContentView(R.layout.activity_listen);
        ButterKnife.bind(this);
        initToolBar("听一听", null, null, null);
        setView();
    }

    private void setView() {
        // Must run before any fragment loads, since each ContentFragment requests its rank list
        // through this request client.
        CommonRequest.getInstanse().init(this, "YOUR_XIMALAYA_APP_SECRET");
        initFragment();
        VpAdapter adapter = new VpAdapter(getSupportFragmentManager(), mFragments);
        mViewpager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewpager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // These labels are used only for analytics. Their order must match initFragment, since the
        // selected page position indexes this list.
        final List<String> list = new ArrayList<>();
        list.add("推荐");
        list.add("音乐");
        list.add("娱乐");
        list.add("新闻");
        list.add("情感");
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                List<String> keypath = new ArrayList<>();
                keypath.add("听一听");
                keypath.add(list.get(position));
                // The event path is the screen title, then the tab label; selecting position 1
                // logs the path ending in the second label.
                MobclickAgent.onEvent(mContext, keypath, position, list.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Fragment order here sets the page order and must stay aligned with the label list in
     * setView.
     */
    private void initFragment() {
        mFragments.add(ContentFragment.newInstance(ListenConstant.RECOMMEND));
        mFragments.add(ContentFragment.newInstance(ListenConstant.MUSIC));
        mFragments.add(ContentFragment.newInstance(ListenConstant.ENTERTAINMENT));
        mFragments.add(ContentFragment.newInstance(ListenConstant.NEWS));
        mFragments.add(ContentFragment.newInstance(ListenConstant.EMOTION));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

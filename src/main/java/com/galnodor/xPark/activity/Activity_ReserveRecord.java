/*
 * Shows reservation records in three swipeable pages (ongoing, finished, cancelled) held by a
 * ViewPager with an underline indicator. The three header labels jump to pages 0, 1 and 2. Those
 * indices match the order in which the fragments are added to PageList, so the list order and the
 * click indices must stay in step.
 */
package com.galnodor.xPark.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.galnodor.xPark.R;
import com.galnodor.xPark.adapter.ViewPager_LF_Adapter;
import com.galnodor.xPark.fragment.Fragment_Reserve_Cancelled;
import com.galnodor.xPark.fragment.Fragment_Reserve_Doing;
import com.galnodor.xPark.fragment.Fragment_Reserve_Finished;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName Activity_ReserveRecord
 * @Description 显示预约停车的正在进行、已完成和已取消的记录
 */
public class Activity_ReserveRecord extends FragmentActivity implements View.OnClickListener{
	private ViewPager mViewPager;
	private UnderlinePageIndicator mIndicator;
	private ImageView B_Back;
	private TextView B_Doing, B_Finished, B_Canceled;
	/**
	 * Its order defines the page indices used in onClick.
	 */
	private List<Fragment> PageList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reserverecord);
		initView();
	}

	private void initView() {
		mViewPager=(ViewPager) findViewById(R.id.viewpager);
		mIndicator=(UnderlinePageIndicator) findViewById(R.id.underline_indicator);
		B_Back = (ImageView) findViewById(R.id.reserverecord_back);
		B_Doing = (TextView) findViewById(R.id.reservercord_doing);
		B_Finished = (TextView) findViewById(R.id.reserverecord_finished);
		B_Canceled = (TextView) findViewById(R.id.reserverecord_cancel);
		
		PageList=new ArrayList<>();
		PageList.add(new Fragment_Reserve_Doing());
		PageList.add(new Fragment_Reserve_Finished());
		PageList.add(new Fragment_Reserve_Cancelled());
		mViewPager.setAdapter(new ViewPager_LF_Adapter(getSupportFragmentManager(), PageList));
		// With fading off, the underline stays visible at all times instead of hiding after a
		// swipe.
		mIndicator.setFades(false);
		// Called after setAdapter, because the indicator reads the pager's adapter when it is
		// attached.
		mIndicator.setViewPager(mViewPager);
		
		B_Doing.setOnClickListener(this);
		B_Finished.setOnClickListener(this);
		B_Canceled.setOnClickListener(this);
		B_Back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reserverecord_back://点击返回
			this.finish();
			break;
		case R.id.reservercord_doing://点击正在进行
			// setCurrentItem animates to the page, and the indicator follows through its binding
			// to the pager.
			mViewPager.setCurrentItem(0);
			break;
		case R.id.reserverecord_finished://点击已经完成
			mViewPager.setCurrentItem(1);
			break;
		case R.id.reserverecord_cancel://点击已经取消
			mViewPager.setCurrentItem(2);
			break;
			default:
				break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// TCAgent page tracking, paired with the onPause call.
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}
}

/*
 * Shows the details of a long-term parking lot. onCreate inflates the layout, binds the views,
 * builds an auto-scrolling image pager over an empty list, then requests the details using the
 * "monthId" intent extra. When the request succeeds, the callback fills that same list from the
 * comma-separated image field and writes each text field. The list and adapter must exist before
 * getInfo runs, because the callback appends to them and then notifies the adapter.
 */
package com.galnodor.xPark.function.demand.moth;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnodor.xPark.R;
import com.galnodor.xPark.adapter.ParketImgAdapter;
import com.galnodor.xPark.base.BaseActivity;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.MonthParketDetailBean;
import com.galnodor.xPark.module.img.ImgLoad;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.widget.adViewpager.AutoScrollViewPager;
import com.galnodor.xPark.widget.adViewpager.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * @说明: 长久停车场详情
 **/

public class MonthLongParketDetailActivity extends BaseActivity {
	@BindView(R.id.ad_vp)
	AutoScrollViewPager mAdVp;
	@BindView(R.id.ad_cirindicator)
	CircleIndicator mAdCirindicator;
	@BindView(R.id.type_tv)
	TextView mTypeTv;
	@BindView(R.id.price_tv)
	TextView mPriceTv;
	@BindView(R.id.address_tv)
	TextView mAddressTv;
	@BindView(R.id.entrance_tv)
	TextView mEntranceTv;
	@BindView(R.id.thecontact_tv)
	TextView mThecontactTv;
	@BindView(R.id.contact_tv)
	TextView mContactTv;
	@BindView(R.id.tag_tv)
	TextView mTagTv;

	/**
	 * The adapter is created over mADList, so items appended to the list in the callback become
	 * pages after notifyDataSetChanged.
	 */
	private ParketImgAdapter mADAdaper;
	private List<String> mADList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_month_long_parket_detail);
		initToolBar("停车场详情", null, null, null);
		// Binding must come before setView, since initADVP reads mAdVp and mAdCirindicator, which
		// are null until bound.
		ButterKnife.bind(this);
		setView();

		if (getIntent() != null) {
			// getStringExtra returns null when "monthId" is absent, and that null is passed to the
			// request unchanged.
			getInfo(getIntent().getStringExtra("monthId"));
		}

	}

	private void setView() {
		initADVP();
	}

	private void initADVP() {
		mADList = new ArrayList<>();
		// The anonymous subclass supplies how each page's url is loaded into its ImageView.
		mADAdaper = new ParketImgAdapter(mContext, mADList) {
			@Override
			public void initImg(String url, ImageView imageView) {
				ImgLoad.injImgParket(mContext, url, imageView);
			}
		};
		mAdVp.setAdapter(mADAdaper);
		mAdCirindicator.setViewPager(mAdVp);
		mAdVp.setInterval(3000);
		mAdVp.startAutoScroll();
	}

	private void getInfo(String id) {
		ProDialogUtil.show(mContext);
		Call<BaseBean<MonthParketDetailBean>> call = NetPiper.creatService(Api.GetMonthParketDetail.class).get(id);
		call.enqueue(new BaseBeanCallBack<MonthParketDetailBean>() {
			@Override
			protected void doOnAll() {
				super.doOnAll();
				// Passes the server message, plus a connection-failure text, to toastAll.
				toastAll("", getMessage(), "与服务器连接失败,请重试!");
			}

			@Override
			protected void doOnSuccess(Call<BaseBean<MonthParketDetailBean>> call, MonthParketDetailBean bean) {
				super.doOnSuccess(call, bean);
				// Only the first two comma-separated entries are used, and an entry equal to "1"
				// is skipped; for example, "a.jpg,1,b.jpg" adds only "a.jpg".
				String[] ads = bean.getParkimage().split(",");
				if (!ads[0].equals("1")) {
					mADList.add(ads[0]);
				}
				if (ads.length > 1 && !ads[1].equals("1")) {
					mADList.add(ads[1]);
				}
				// When both entries were skipped, a placeholder entry is added so the pager always
				// has at least one page.
				if (mADList.size() == 0) {
					mADList.add("=.=");
				}
				mADAdaper.notifyDataSetChanged();
				// The indicator is re-attached only when there is more than one page, so its dots
				// match the new count.
				if (mADList.size() > 1) {
					mAdCirindicator.setViewPager(mAdVp);
				}
				mTypeTv.setText(bean.getParktype());
				mPriceTv.setText(bean.getParkprice());
				mAddressTv.setText(bean.getParkAddress());
				mEntranceTv.setText(bean.getEntryaddress());
				mThecontactTv.setText(bean.getContact());
				mContactTv.setText(bean.getInforma());
				mTagTv.setText(bean.getParktips());
			}
		});
	}

}

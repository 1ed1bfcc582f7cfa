/*
 * Shows a private parking spot's details, lets the user mark it as a favourite and starts
 * navigation to it. onCreate binds the views, reads "carId", loads the details and wires the
 * favourite icon; setView wires the guide icon. Each successful location fix stores the start
 * point as "longitude,latitude". Confirming the guide dialog geocodes the entrance text, or the
 * address text as a fallback. onGeocodeSearched builds the end point and opens GPSNaviActivity
 * with both points. The collect field holds the favourite state: it is set from the loaded details
 * and flipped after each successful collect request.
 */
package com.galnodor.xPark.function.demand.moth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.galnodor.xPark.R;
import com.galnodor.xPark.base.BaseBeanCallBack;
import com.galnodor.xPark.base.BaseLNActivity;
import com.galnodor.xPark.constant.Api;
import com.galnodor.xPark.constant.Bean.BaseBean;
import com.galnodor.xPark.constant.Bean.PrivateDetailBean;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.map.guide.GPSNaviActivity;
import com.galnodor.xPark.module.net.NetPiper;
import com.galnodor.xPark.util.AlertDialogUtil;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.ProDialogUtil;
import com.galnodor.xPark.util.ToastUtil;

import retrofit2.Call;

/**
 * @说明: 长久停车 详情
 **/

public class MonthPrivateDetailActivity extends BaseLNActivity {
	/**
	 * Starts as "" but is overwritten by the extra, which may be null; the TextUtils.isEmpty check
	 * covers both cases.
	 */
	private String carId = "";
	@BindView(R.id.collect_iv)
	ImageView mCollectIv;
	@BindView(R.id.name_tv)
	TextView mNameTv;
	@BindView(R.id.guide_iv)
	ImageView mGuideIv;
	@BindView(R.id.money_tv)
	TextView mMoneyTv;
	@BindView(R.id.type_tv)
	TextView mTypeTv;
	@BindView(R.id.owner_tv)
	TextView mOwnerTv;
	@BindView(R.id.phone_tv)
	TextView mPhoneTv;
	@BindView(R.id.address_tv)
	TextView mAddressTv;
	@BindView(R.id.entrance_tv)
	TextView mEntranceTv;
	@BindView(R.id.reserve_btn)
	Button mReserveBtn;
	@BindView(R.id.tag_tv)
	TextView mTagTv;
	/**
	 * Both points use "longitude,latitude" form; startLtn stays null until the first successful
	 * fix.
	 */
	private String startLtn, endLtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_private_detail);
		ButterKnife.bind(this);
		initToolBar("停车场详情", null, null, null);

		if (getIntent() != null) {
			carId = getIntent().getStringExtra("carId");
			if (!TextUtils.isEmpty(carId)) {
				getParketDetail(carId);
				// The favourite toggle is wired only when a non-empty carId was passed.
				mCollectIv.setOnClickListener(v -> collect(carId));
			}
		}
		setView();
	}

	private void setView() {
		openLN(true);
		mGuideIv.setOnClickListener(v -> {
			AlertDialogUtil.show(mContext, "是否进入导航?", "是", (dialog, which) -> {
				// The entrance text is preferred and the general address is the fallback; when
				// both are empty, a toast is shown instead.
				String address = mEntranceTv.getText().toString();
				if (address.isEmpty()) {
					address = mAddressTv.getText().toString();
				}
				if (!address.isEmpty()) {
					getLatlon(address);
				} else {
					ToastUtil.showShortToast("地址信息有误!");
				}
			}, "否", (dialog, which) -> dialog.dismiss());
		});
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		super.onLocationChanged(aMapLocation);
		// An AMap error code of 0 means success; a failed fix keeps the previous startLtn.
		if (aMapLocation.getErrorCode() == 0) {
			startLtn = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		super.onGeocodeSearched(result, rCode);
		// The progress dialog is closed before any branch, so every outcome dismisses it.
		ProDialogUtil.close();
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {
			if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
				// Only the first geocode match is used as the destination.
				LatLonPoint addressLat = result.getGeocodeAddressList().get(0).getLatLonPoint();
				endLtn = addressLat.getLongitude() + "," + addressLat.getLatitude();
				// With no location fix yet, navigation is not started, and the user has to tap
				// again once a fix arrives.
				if (TextUtils.isEmpty(startLtn)) {
					ToastUtil.showShortToast("正在获取定位!");
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("start", startLtn);
					bundle.putString("end", endLtn);
					GoActivity(GPSNaviActivity.class, bundle);
				}

			} else {
				ToastUtil.showShortToast("查询无果!");
			}
		} else {
			ToastUtil.showShortToast("erro出错啦!");
		}
	}

	private void getParketDetail(String id) {
		ProDialogUtil.show(mContext);
		Call<BaseBean<PrivateDetailBean>> getDetailCall = NetPiper.creatService(Api.GetPrivateDetail.class).getDetail(UserInfo.getUserId(), id);
		getDetailCall.enqueue(new BaseBeanCallBack<PrivateDetailBean>() {
			@Override
			protected void doOnAll() {
				super.doOnAll();
				toastAll("", getMessage(), "与服务器连接失败,请重试!");
			}

			@Override
			protected void doOnSuccess(Call<BaseBean<PrivateDetailBean>> call, PrivateDetailBean bean) {
				super.doOnSuccess(call, bean);
				// 1 shows the collected icon and 0 the uncollected icon; any other value leaves
				// the icon unchanged while still being stored in collect.
				collect = bean.getIsexist();
				if (collect == 1) {
					mCollectIv.setImageResource(R.drawable.ic_parketdetail_collected);
				} else if (collect == 0) {
					mCollectIv.setImageResource(R.drawable.ic_parketdetail_uncollect);
				}
				mNameTv.setText(bean.getHousName());
				// money stays null for fee types other than 1 (per use) and 2 (per hour), which
				// leaves the money text empty.
				String money = null;
				int feetype = bean.getFeeType();
				if (feetype == 1) {
					money = MathUtil.procesDouble(bean.getMoney()) + "元/次";
				} else if (feetype == 2) {
					money = MathUtil.procesDouble(bean.getMoney()) + "元/小时";
				}

				mTypeTv.setText(bean.getHousType());
				int state = bean.getStatus();
				// The reserve button is only ever made visible here, never hidden, so for other
				// states the layout's default applies.
				if (state == 0) {
					mReserveBtn.setVisibility(View.VISIBLE);
				}
				mMoneyTv.setText(money);
				mOwnerTv.setText(bean.getName());
				mPhoneTv.setText(bean.getPhone());
				mAddressTv.setText(bean.getHousAddress());
				mEntranceTv.setText(bean.getDetailedAddress());
				mTagTv.setText(bean.getParkremark());

				// The listener captures this bundle, so the reserve screen receives the carport id
				// under the key "id".
				Bundle bundle = new Bundle();
				bundle.putString("id", bean.getCarportId());
				mReserveBtn.setOnClickListener(v -> GoActivity(MonthPrivateReserveActivity.class, bundle));
			}
		});
	}

	/**
	 * State shared between the detail load and the toggle: 1 means collected and 0 means not
	 * collected.
	 */
	int collect = 0;

	private void collect(String id) {
		ProDialogUtil.show(mContext);
		Call<BaseBean> collectCall = NetPiper.creatService(Api.CollectPublic.class).collectParket(2,UserInfo.getUserId(), id);
		collectCall.enqueue(new BaseBeanCallBack() {
			@Override
			protected void doOnAll() {
				super.doOnAll();
				toastAll(getMessage(), getMessage(), "与服务器连接失败,请重试!");
			}

			@Override
			protected void doOnSuccess(Call call, Object bean) {
				super.doOnSuccess(call, bean);
				// The local state and icon flip only after a successful request; a failed call
				// leaves both unchanged.
				if (collect == 1) {
					collect = 0;
					mCollectIv.setImageResource(R.drawable.ic_parketdetail_uncollect);
				} else if (collect == 0) {
					collect = 1;
					mCollectIv.setImageResource(R.drawable.ic_parketdetail_collected);
				}
			}
		});
	}
}

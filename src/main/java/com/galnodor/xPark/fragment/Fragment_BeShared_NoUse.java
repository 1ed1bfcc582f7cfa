/*
 * Lists the shared coupons of the phone number stored by MyApplication that have not been used
 * yet. onCreateView builds the list and adapter, then posts the phone number with getnuc as the
 * callback; update() repeats the same request. getnuc refills dataList in place and notifies
 * cheapAdapter. convert picks each row's coupon image from the coupon's amount.
 */
package com.galnodor.xPark.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.squareup.okhttp.Request;
import com.galnodor.xPark.R;
import com.galnodor.xPark.adapter.CommonAdapter;
import com.galnodor.xPark.adapter.ListView_ViewHolder;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.bean.Bean_Base;
import com.galnodor.xPark.bean.Bean_Get_NoUse;
import com.galnodor.xPark.bean.NoUse_DiscountRecord;
import com.galnodor.xPark.net.OkHttpRequest;
import com.galnodor.xPark.net.ResultCallback;
import com.galnodor.xPark.utils.MUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 已领取(已领到但未使用）优惠券Fragment
public class Fragment_BeShared_NoUse extends Fragment {

	private ListView mListView;
	/**
	 * A raw List lets an ArrayList<Object> be handed to a CommonAdapter<NoUse_DiscountRecord>;
	 * only NoUse_DiscountRecord elements are ever added.
	 */
	private List dataList;
	private CommonAdapter<NoUse_DiscountRecord> cheapAdapter;
	private View FView;
	private String Gift = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		FView = inflater.inflate(R.layout.fragment_share, container, false);
		initView();

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile", MyApplication.getPhone(getActivity()));
		// Started after initView because getnuc writes into dataList and cheapAdapter. getnuc is a
		// field initializer, so it already exists here.
		new OkHttpRequest.Builder().url("http://203.0.113.10:8080/enjoy-parking//discountRecord/sharedNotUsed")
				.params(params).post(getnuc);
		return FView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	private void initView() {
		mListView = (ListView) FView.findViewById(R.id.reserve_listview);
		dataList = new ArrayList<Object>();
		cheapAdapter = new CommonAdapter<NoUse_DiscountRecord>(getActivity(),
				dataList, R.layout.list_beshared_nouse_item) {
			@SuppressWarnings("deprecation")
			@Override
			public void convert(ListView_ViewHolder helper,
					NoUse_DiscountRecord item) {
				helper.getView(R.id.cheap_quan).setTag(item);
				// Amounts 2, 3, 5 and 10 map to their own drawables. Any other amount, for example
				// 7, sets resource 0, leaving the image slot empty.
				if (item.getMoney() == 2) {
					helper.setImageResource(R.id.cheap_quan, R.drawable.twoyuan);
				} else if (item.getMoney() == 3) {
					helper.setImageResource(R.id.cheap_quan,
							R.drawable.threeyuan);
				} else if (item.getMoney() == 5) {
					helper.setImageResource(R.id.cheap_quan, R.drawable.fiveyuan);
				} else if (item.getMoney() == 10) {
					helper.setImageResource(R.id.cheap_quan, R.drawable.tenyuan);
				} else {
					helper.setImageResource(R.id.cheap_quan, 0);
				}
			}
		};
		mListView.setAdapter(cheapAdapter);
	}

	// 获取可送未使用优惠券数据
	ResultCallback<Bean_Get_NoUse> getnuc = new ResultCallback<Bean_Get_NoUse>() {
		@Override
		public void onError(Request request, Exception e) {
			MUtils.toast(MyApplication.getInstance(), "获取优惠券失败,请检查网络连接状态");
		}

		@Override
		public void onResponse(Bean_Get_NoUse response) {
			// Rows are replaced only when the call succeeded and the list is non-null; otherwise
			// the current rows stay and no message is shown.
			if (response.getSuccess() && response.getDiscountRecord() != null) {
				dataList.clear();
				for (NoUse_DiscountRecord cn : response.getDiscountRecord()) {
					dataList.add(cn);
				}
				cheapAdapter.notifyDataSetChanged();
			}
		}
	};

	// 赠送优惠券
	ResultCallback<Bean_Base> giftResult = new ResultCallback<Bean_Base>() {
		@Override
		public void onError(Request request, Exception e) {
			MUtils.toast(MyApplication.getInstance(), "发送失败,请检查网络连接状态");
		}

		@Override
		public void onResponse(Bean_Base response) {
			// On failure the toast includes the server's error code.
			if (response.getSuccess()) {
				MUtils.toast(MyApplication.getInstance(), "优惠券已发送");
			} else {
				MUtils.toast(MyApplication.getInstance(),
						"发送失败       错误码(" + response.getErrcode() + ")");
			}
		}
	};

	public void update() {
		// dataList is assigned only in initView, so a call before onCreateView has run does
		// nothing.
		if (dataList != null) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("mobile", MyApplication.getPhone(getActivity()));
			new OkHttpRequest.Builder().url("http://203.0.113.10:8080/enjoy-parking//discountRecord/sharedNotUsed")
					.params(params).post(getnuc);
		}
	}
}

/*
 * Loads the user's discount records, grouped by the server as shared, used and expired, and shows
 * them in one list. onCreateView and update send the same request keyed by phone number to the
 * same callback. On success the callback flattens the three groups into UnUsed_My rows, each
 * tagged with its group, in the order shared, used, expired, and replaces the list. The adapter
 * then picks a tag image and an amount image for each row. A failed request only shows a toast and
 * keeps the rows already shown.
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
import com.galnodor.xPark.bean.Bean_Get_UnUsed;
import com.galnodor.xPark.bean.UnUsed_Expiredlists;
import com.galnodor.xPark.bean.UnUsed_My;
import com.galnodor.xPark.bean.UnUsed_Shared;
import com.galnodor.xPark.bean.UnUsed_Used;
import com.galnodor.xPark.net.OkHttpRequest;
import com.galnodor.xPark.net.ResultCallback;
import com.galnodor.xPark.utils.MUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Fragment_UnUse extends Fragment {
	private View FView;
	private ListView mListview;
	/**
	 * Shared with cheapAdapter and rebuilt from scratch by each successful response.
	 */
	private List dataList;
	private CommonAdapter<UnUsed_My> cheapAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		FView = inflater.inflate(R.layout.fragment_share, container, false);
		initView();
		HashMap<String, String> params = new HashMap<>();
		params.put("mobile", MyApplication.getPhone(getActivity()));
		new OkHttpRequest.Builder().url("http://203.0.113.10:8080/enjoy-parking//discountRecord/history")
				.params(params).post(getUnUsedResult);
		return FView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	private void initView() {
		mListview = (ListView) FView.findViewById(R.id.reserve_listview);

		dataList = new ArrayList<>();
		cheapAdapter = new CommonAdapter<UnUsed_My>(getActivity(), dataList,
				R.layout.list_share_unuse_item) {
			@Override
			public void convert(ListView_ViewHolder helper, UnUsed_My item) {
				// Tags come only from getUnUsedResult, which sets one of these three values on
				// every row.
				switch (item.getTag()) {
				case "shared":
					helper.setImageResource(R.id.cheap_tag,
							R.drawable.cheap_beshared);
					break;
				case "used":
					helper.setImageResource(R.id.cheap_tag,
							R.drawable.cheap_used);
					break;
				case "expiredlists":
					helper.setImageResource(R.id.cheap_tag,
							R.drawable.cheap_expeasd);
					break;
				}
				// Only amounts 2, 3, 5 and 10 have artwork. Other amounts clear the image.
				if (item.getMoney() == 2) {
					helper.setImageResource(R.id.cheap_quan,
							R.drawable.twoyuan);
				} else if (item.getMoney() == 3) {
					helper.setImageResource(R.id.cheap_quan,
							R.drawable.threeyuan);
				} else if (item.getMoney() == 5) {
					helper.setImageResource(R.id.cheap_quan,
							R.drawable.fiveyuan);
				} else if (item.getMoney() == 10) {
					helper.setImageResource(R.id.cheap_quan,
							R.drawable.tenyuan);
				} else {
					helper.setImageResource(R.id.cheap_quan, 0);
				}
			}

		};
		mListview.setAdapter(cheapAdapter);
	}

	/**
	 * Sends the same request as onCreateView, so its result also replaces the whole list through
	 * getUnUsedResult.
	 */
	public void update() {
		HashMap<String, String> params = new HashMap<>();
		params.put("mobile", MyApplication.getPhone(getActivity()));
		new OkHttpRequest.Builder().url("http://203.0.113.10:8080/enjoy-parking//discountRecord/history")
				.params(params).post(getUnUsedResult);
	}

	ResultCallback<Bean_Get_UnUsed> getUnUsedResult = new ResultCallback<Bean_Get_UnUsed>() {

		@Override
		public void onError(Request request, Exception e) {
			// The list is left as it was, so earlier rows stay on screen.
			MUtils.toast(MyApplication.getInstance(), "加载失败,请检查网络连接状态");
		}

		@Override
		public void onResponse(Bean_Get_UnUsed response) {
			// A response without success changes nothing and shows no message.
			if (response.getSuccess()) {
				// Cleared only on success, so repeated update calls replace rows instead of piling
				// them up. Each group is null-checked on its own, so a missing group is simply
				// skipped.
				dataList.clear();
				if (response.getShared() != null) {
					// The three group types are separate classes, so their fields are copied into
					// one row type and the tag keeps the group. For example, 2 shared and 1 used
					// give 3 rows, and the first two are tagged shared.
					for (UnUsed_Shared lists : response.getShared()) {
						UnUsed_My cu = new UnUsed_My();
						cu.setDescription(lists.getDescription());
						cu.setEndTime(lists.getEndTime());
						cu.setId(lists.getId());
						cu.setMoney(lists.getMoney());
						cu.setStartTime(lists.getStartTime());
						cu.setType(lists.getType());
						cu.setTag("shared");
						dataList.add(cu);
					}
				}
				if (response.getUsed() != null) {
					for (UnUsed_Used lists : response.getUsed()) {
						UnUsed_My cu = new UnUsed_My();
						cu.setDescription(lists.getDescription());
						cu.setEndTime(lists.getEndTime());
						cu.setId(lists.getId());
						cu.setMoney(lists.getMoney());
						cu.setStartTime(lists.getStartTime());
						cu.setType(lists.getType());
						cu.setTag("used");
						dataList.add(cu);
					}
				}
				if (response.getExpiredlists() != null) {
					for (UnUsed_Expiredlists lists : response
							.getExpiredlists()) {
						UnUsed_My cu = new UnUsed_My();
						cu.setDescription(lists.getDescription());
						cu.setEndTime(lists.getEndTime());
						cu.setId(lists.getId());
						cu.setMoney(lists.getMoney());
						cu.setStartTime(lists.getStartTime());
						cu.setType(lists.getType());
						cu.setTag("expiredlists");
						dataList.add(cu);
					}
				}
				// Notified once, after all three groups have been added.
				cheapAdapter.notifyDataSetChanged();
			}
		}
	};
}

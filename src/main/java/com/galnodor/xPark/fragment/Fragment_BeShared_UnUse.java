/*
 * Shows the coupon history for the phone number stored by MyApplication. The history is fetched in
 * onCreateView and again by update(). The response carries three separate lists: shared, used and
 * expiredlists. getuuc copies every entry into one UnUsed_My list, tagging each with its source.
 * convert then uses that tag to choose a status badge and the amount to choose the coupon image.
 */
package com.galnodor.xPark.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 未领取(已过期和已领到且使用的）优惠券Fragment
public class Fragment_BeShared_UnUse extends Fragment {
	private ListView mListview;
	private CommonAdapter<UnUsed_My> cheapAdapter;
	private List dataList;
	private View FView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		FView = inflater.inflate(R.layout.fragment_share, container, false);
		initView();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile", MyApplication.getPhone(getActivity()));
		new OkHttpRequest.Builder().url("http://203.0.113.10:8080/enjoy-parking//discountRecord/sharedHistory")
				.params(params).post(getuuc);
		return FView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	private void initView() {
		mListview = (ListView) FView.findViewById(R.id.reserve_listview);
		dataList = new ArrayList<Object>();

		cheapAdapter = new CommonAdapter<UnUsed_My>(getActivity(), dataList,
				R.layout.list_share_unuse_item) {
			@SuppressWarnings("deprecation")
			@Override
			public void convert(final ListView_ViewHolder helper, UnUsed_My item) {
				// The tag written by getuuc picks the badge. An unknown tag leaves the badge image
				// as it was.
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
				default:
					break;
				}

				// Same amount mapping as the unused list: 2, 3, 5 and 10 get drawables, any other
				// amount sets resource 0.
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
		mListview.setAdapter(cheapAdapter);
	}

	// 获取我的分享优惠券历史记录
	ResultCallback<Bean_Get_UnUsed> getuuc = new ResultCallback<Bean_Get_UnUsed>() {
		@Override
		public void onError(Request request, Exception e) {
			// The response can arrive after the fragment has detached, when getActivity() returns
			// null and no toast can be shown.
			if (getActivity() != null) {
				Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onResponse(Bean_Get_UnUsed response) {
			// The list is cleared only on success, so a failed call keeps the previous rows. The
			// groups are appended in a fixed order: shared, then used, then expired. For example,
			// 2 shared, 1 used and 0 expired entries give 3 rows, the first two with the shared
			// badge.
			if (response.getSuccess()) {
				dataList.clear();
				// Each group may be null and is then skipped; the other groups are still added.
				if (response.getShared() != null) {
					for (UnUsed_Shared a : response.getShared()) {
						// The three entry types are distinct classes, so their fields are copied
						// into one common type the adapter can bind.
						UnUsed_My cu = new UnUsed_My();
						cu.setDescription(a.getDescription());
						cu.setEndTime(a.getEndTime());
						cu.setId(a.getId());
						cu.setMoney(a.getMoney());
						cu.setStartTime(a.getStartTime());
						cu.setType(a.getType());
						cu.setTag("shared");
						dataList.add(cu);
					}
				}
				if (response.getUsed() != null) {
					for (UnUsed_Used a : response.getUsed()) {
						UnUsed_My cu = new UnUsed_My();
						cu.setDescription(a.getDescription());
						cu.setEndTime(a.getEndTime());
						cu.setId(a.getId());
						cu.setMoney(a.getMoney());
						cu.setStartTime(a.getStartTime());
						cu.setType(a.getType());
						cu.setTag("used");
						dataList.add(cu);
					}
				}
				if (response.getExpiredlists() != null) {
					for (UnUsed_Expiredlists a : response.getExpiredlists()) {
						UnUsed_My cu = new UnUsed_My();
						cu.setDescription(a.getDescription());
						cu.setEndTime(a.getEndTime());
						cu.setId(a.getId());
						cu.setMoney(a.getMoney());
						cu.setStartTime(a.getStartTime());
						cu.setType(a.getType());
						cu.setTag("expiredlists");
						dataList.add(cu);
					}
				}
				cheapAdapter.notifyDataSetChanged();
			}
		}
	};

	public void update() {
		// dataList is set only in initView, so before onCreateView this call makes no request.
		if (dataList != null) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("mobile", MyApplication.getPhone(getActivity()));
			new OkHttpRequest.Builder().url("http://203.0.113.10:8080/enjoy-parking//discountRecord/sharedHistory")
					.params(params).post(getuuc);
		}

	}
}

/*
 * Shows the user's finished orders as a paged list, ten rows per request, with pull-to-refresh and
 * load-more when the list is scrolled to the bottom. onCreateView asks for the first page,
 * onRefresh asks for it again and replaces the rows, and reaching the bottom asks for the next
 * offset and appends. The three callbacks share DataList, the adapter, start and loading. loading
 * is set before each request and cleared in each callback, and refresh and load-more do nothing
 * while it is set.
 */
package com.galnodor.xPark.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.squareup.okhttp.Request;
import com.galnodor.xPark.R;
import com.galnodor.xPark.adapter.CommonAdapter;
import com.galnodor.xPark.adapter.ListView_ViewHolder;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.bean.Bean_ReserveRecord;
import com.galnodor.xPark.bean.ReserveRecord_Orders;
import com.galnodor.xPark.net.OkHttpRequest;
import com.galnodor.xPark.net.ResultCallback;
import com.galnodor.xPark.utils.MUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Fragment_Reserve_Finished extends Fragment implements
		AbsListView.OnScrollListener, SwipeRefreshLayout.OnRefreshListener {

	private View FView;
	/**
	 * Holds ReserveRecord_Orders rows and is the same list object the adapter reads, so callbacks
	 * change it and then notify the adapter.
	 */
	private List DataList;
	private CommonAdapter<ReserveRecord_Orders> mAdapter;
	private ListView mListView;
	private SwipeRefreshLayout mSwip;
	/**
	 * Footer row, shown while a load-more request is pending and hidden by getMoreResult on every
	 * outcome.
	 */
	private View footView;

	/**
	 * Offset sent as "start" on load-more. It grows by 10 per load-more and goes back to 0 on a
	 * new view and on refresh, so after two load-mores it is 20 and rows 20 to 29 are requested.
	 */
	private int start;

	/** True while a first-page, refresh or load-more request is pending. */
	private boolean loading;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		FView = inflater
				.inflate(R.layout.fragment_reserview_list, container, false);
		// Inflated with no parent because it is attached through addFooterView, not to the
		// container.
		footView = inflater.inflate(R.layout.list_item_footview, null);
		initView();
		// A new view always begins at the first page, and loading stays set until that page
		// returns so early refresh or scroll is ignored.
		start = 0;
		loading = true;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("start", "0");
		params.put("limit", "10");
		params.put("mobile", MyApplication.getPhone(getActivity()));
		new OkHttpRequest.Builder().url("http://203.0.113.10:8080/enjoy-parking//orderInfo/finished")
				.params(params).post(getRecordResult);
		return FView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	private void initView() {
		mListView = (ListView) FView.findViewById(R.id.reserve_listview);
		mSwip = (SwipeRefreshLayout) FView.findViewById(R.id.reserve_swip);
		// Created here and handed to the adapter, so each new view starts with an empty list that
		// getRecordResult fills.
		DataList = new ArrayList<>();
		mAdapter = new CommonAdapter<ReserveRecord_Orders>(getActivity(),
				DataList, R.layout.list_reserve_item) {
			@Override
			public void convert(ListView_ViewHolder helper,
					ReserveRecord_Orders item) {
				helper.setText(R.id.reservecord_carnumber, item.getPlateNo());
				helper.setText(R.id.reserverecord_starttime,
						item.getParkStartTime());
				helper.setText(R.id.reservecord_endtime, item.getParkEndTime());
				// Shows only the first park of the order's park list.
				helper.setText(R.id.reserverecord_parkname, item.getPark()
						.get(0).getName());
			}
		};
		mListView.setAdapter(mAdapter);
		mListView.setOnScrollListener(this);
		mSwip.setOnRefreshListener(this);
		mSwip.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		mListView.addFooterView(footView);
	}

	@Override
	public void onRefresh() {
		// A request is already pending, so the spinner is stopped at once rather than left running
		// with no request behind it.
		if (loading) {
			mSwip.setRefreshing(false);
			return;
		}
		loading = true;
		// Reset so the next load-more after a refresh asks for the second page again.
		start = 0;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("start", "0");
		params.put("limit", "10");
		params.put("mobile", MyApplication.getPhone(getActivity()));
		new OkHttpRequest.Builder().url("http://203.0.113.10:8080/enjoy-parking//orderInfo/finished")
				.params(params).post(refreshResult);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// getCount includes the footer row, so with 10 rows the count is 11 and load-more
			// fires when position 10, the footer, is the last visible one.
			if (!loading && mListView.getLastVisiblePosition() == (mListView.getCount() - 1)) {
				loading = true;
				footView.setVisibility(View.VISIBLE);
				// Advanced before sending; getMoreResult rolls it back on a network error.
				start += 10;
				// 加载更多功能的代码 滑到底部
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("start", start + "");
				params.put("limit", "10");
				params.put("mobile", MyApplication.getPhone(getActivity()));
				new OkHttpRequest.Builder()
						.url("http://203.0.113.10:8080/enjoy-parking//orderInfo/finished")
						.params(params).post(getMoreResult);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/**
	 * Handles the first page and appends it to the list that initView has just created.
	 */
	ResultCallback<Bean_ReserveRecord> getRecordResult = new ResultCallback<Bean_ReserveRecord>() {

		@Override
		public void onError(Request request, Exception e) {
			// Clearing the flag lets the user retry with pull-to-refresh.
			loading = false;
			MUtils.toast(MyApplication.getInstance(), "获取信息失败,请检查网络连接");
			mSwip.setRefreshing(false);
		}

		@Override
		public void onResponse(Bean_ReserveRecord response) {
			loading = false;
			if (response.getSuccess()) {
				// A success with null orders leaves the list unchanged.
				if (response.getOrders() != null) {
					DataList.addAll(response.getOrders());
					mAdapter.notifyDataSetChanged();
				}
				mSwip.setRefreshing(false);
			} else {
				mSwip.setRefreshing(false);
				MUtils.toast(MyApplication.getInstance(), "获取信息失败,错误码("
						+ response.getErrcode() + ")");
			}
		}
	};
	/**
	 * Handles pull-to-refresh and replaces the rows with the first page.
	 */
	ResultCallback<Bean_ReserveRecord> refreshResult = new ResultCallback<Bean_ReserveRecord>() {

		@Override
		public void onError(Request request, Exception e) {
			loading = false;
			MUtils.toast(MyApplication.getInstance(), "刷新失败,请检查网络连接");
			mSwip.setRefreshing(false);
		}

		@Override
		public void onResponse(Bean_ReserveRecord response) {
			loading = false;
			if (response.getSuccess()) {
				if (response.getOrders() != null) {
					// Cleared first so the fresh first page replaces the rows instead of repeating
					// them after the old ones.
					DataList.clear();
					DataList.addAll(response.getOrders());
					mAdapter.notifyDataSetChanged();
				}
				mSwip.setRefreshing(false);
			} else {
				MUtils.toast(MyApplication.getInstance(), "刷新失败,错误码("
						+ response.getErrcode() + ")");
				mSwip.setRefreshing(false);
			}
		}
	};
	/**
	 * Handles load-more and appends the next page after the rows already shown.
	 */
	ResultCallback<Bean_ReserveRecord> getMoreResult = new ResultCallback<Bean_ReserveRecord>() {

		@Override
		public void onError(Request request, Exception e) {
			// Undoes the increment so the next scroll asks for the same page: start 20 fails, goes
			// back to 10, and the retry sends 20 again.
			start -= 10;
			loading = false;
			footView.setVisibility(View.GONE);
			MUtils.toast(MyApplication.getInstance(), "获取信息失败,请检查网络连接");
			mSwip.setRefreshing(false);
		}

		@Override
		public void onResponse(Bean_ReserveRecord response) {
			loading = false;
			// Hidden before the result is checked, so the footer goes away on success and on a
			// server error alike.
			footView.setVisibility(View.GONE);
			if (response.getSuccess()) {
				if (response.getOrders() != null) {
					DataList.addAll(response.getOrders());
					mAdapter.notifyDataSetChanged();
				}
				mSwip.setRefreshing(false);
			} else {
				mSwip.setRefreshing(false);
				MUtils.toast(MyApplication.getInstance(), "获取信息失败,错误码("
						+ response.getErrcode() + ")");
			}
		}
	};
}

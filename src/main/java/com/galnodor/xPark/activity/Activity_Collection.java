/*
 * Shows the user's favourite parks as a paged list loaded with POST requests to the favorite/list
 * endpoint, ten rows per page, keyed by the phone number in MyApplication. The first load appends
 * rows to mData, a swipe refresh replaces them, and scrolling to the footer at rest appends the
 * next page. The start offset and the footer's visibility are shared between these paths. Each row
 * offers delete, navigate and reserve actions. Delete and reserve store the tapped row in
 * clickItem, and their callbacks read that field back when the server replies.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.squareup.okhttp.Request;
import com.tendcloud.tenddata.TCAgent;
import com.galnodor.xPark.R;
import com.galnodor.xPark.adapter.CommonAdapter;
import com.galnodor.xPark.adapter.ListView_ViewHolder;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.bean.Bean_Base;
import com.galnodor.xPark.bean.Bean_GetCollect;
import com.galnodor.xPark.bean.GetCollect_Park;
import com.galnodor.xPark.map.SimpleGPSNaviActivity;
import com.galnodor.xPark.map.TTSController;
import com.galnodor.xPark.net.OkHttpRequest;
import com.galnodor.xPark.net.ResultCallback;
import com.galnodor.xPark.utils.MUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_Collection extends Activity implements
		SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, View.OnClickListener {
	private ListView mListview;
	private SwipeRefreshLayout mSwip;
	private ArrayList<GetCollect_Park> mData;
	private View footView;
	private CommonAdapter<GetCollect_Park> collectAdapter;
	/**
	 * Offset of the most recently requested page. Load-more adds 10 before it sends a request, its
	 * onError subtracts 10 again, and a refresh resets it to 0. For example, after two successful
	 * load-more scrolls, start is 20.
	 */
	private int start = 0;
	private ImageView B_Back;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);
		initView();
	}

	private void initView() {
		mListview = (ListView) findViewById(R.id.collect_listview);
		mSwip = (SwipeRefreshLayout) findViewById(R.id.collect_swip);
		B_Back = (ImageView) findViewById(R.id.collect_back);
		mData = new ArrayList<>();
		// The adapter wraps mData itself, so every callback changes mData in place and then calls
		// notifyDataSetChanged for the list to show the change.
		collectAdapter = new CommonAdapter<GetCollect_Park>(getApplicationContext(),mData,R.layout.list_collect_item) {
			@Override
			public void convert(ListView_ViewHolder helper , final GetCollect_Park item) {
				helper.setText(R.id.collect_list_parkname, item.getName());
				helper.setText(R.id.collect_list_parkaddress, item.getAddress());
				// The item is stored as the button's tag so the click handler can read the row's
				// id back from the view.
				helper.getView(R.id.collect_list_delete).setTag(item);
				helper.getView(R.id.collect_list_delete).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						HashMap<String, String> params = new HashMap<>();
						params.put("id",((GetCollect_Park)v.getTag()).getId());
						// Records the row for deleteCollect, which removes it only after the
						// server confirms. If another delete or reserve is tapped before the reply
						// arrives, the field points at the newer row.
						clickItem = item;
						new OkHttpRequest.Builder().url("http://203.0.113.1:8080/enjoy-parking//favorite/delete").params(params).post(deleteCollect);
					}
				});
				helper.getView(R.id.collect_list_map).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent gpsNaviIntent = new Intent(Activity_Collection.this,SimpleGPSNaviActivity.class);
						// LatLng takes latitude first, so locationY is used as latitude and
						// locationX as longitude. A null or non-numeric coordinate string makes
						// Double.valueOf throw.
						LatLng end = new LatLng(Double.valueOf(item.getLocationY()),Double.valueOf(item.getLocationX()));
						// The start point is the current fix held in MyApplication.mLocate.
						LatLng begin = new LatLng(MyApplication.mLocate.getLatitude(),MyApplication.mLocate.getLongitude());
						gpsNaviIntent.putExtra("起点",begin);
						gpsNaviIntent.putExtra("终点",end);
						// The speech controller is initialised and registered as the navigation
						// listener before the navigation screen starts, so voice guidance is
						// already connected when it opens.
						TTSController ttsManager = TTSController.getInstance(Activity_Collection.this);
						ttsManager.init();
						AMapNavi.getInstance(Activity_Collection.this).setAMapNaviListener(ttsManager);
						gpsNaviIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(gpsNaviIntent);
					}
				});
				helper.getView(R.id.collect_list_reserve).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						clickItem = item;
						String y = item.getLocationY();
						String x = item.getLocationX();
						HashMap<String,String> params = new HashMap<>();
						params.put("locationX",x);
						params.put("locationY",y);
						// This only asks whether the park can be reserved. canReserve opens the
						// reservation screen if the server says yes.
						new OkHttpRequest.Builder().url("http://203.0.113.1:8080/enjoy-parking//park/isAppointment").params(params).post(canReserve);
				}});
			}
		};
		mListview.setAdapter(collectAdapter);
		// The initial page uses start 0 and limit 10. getCollect appends its rows to the empty
		// mData.
		HashMap<String,String> params = new HashMap<>();
		params.put("start",start+"");
		params.put("limit","10");
		params.put("mobile", MyApplication.phone);
		new OkHttpRequest.Builder().url("http://203.0.113.1:8080/enjoy-parking//favorite/list").params(params).post(getCollect);
		
		mSwip.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		// The footer is added once. Its visibility doubles as an in-flight flag, because
		// onScrollStateChanged only starts a load-more while the footer is not VISIBLE.
		footView = getLayoutInflater().inflate(R.layout.list_item_footview, null);
		mListview.addFooterView(footView);

		mListview.setOnScrollListener(this);
		mSwip.setOnRefreshListener(this);
		B_Back.setOnClickListener(this);
	}
	private GetCollect_Park clickItem;

	@Override
	public void onRefresh() {
		// Paging restarts from the first page. The refresh callback clears mData before adding
		// rows, so earlier pages are replaced rather than duplicated.
		start = 0;
		HashMap<String,String> params = new HashMap<>();
		params.put("start",start+"");
		params.put("limit","10");
		params.put("mobile", MyApplication.phone);
		new OkHttpRequest.Builder().url("http://203.0.113.1:8080/enjoy-parking//favorite/list").params(params).post(refresh);
	}
	ResultCallback<Bean_GetCollect> deleteCollect = new ResultCallback<Bean_GetCollect>() {
		@Override
		public void onError(Request request, Exception e) {
			MUtils.toast(Activity_Collection.this,"删除请求无效,请检查网络连接");
		}

		@Override
		public void onResponse(Bean_GetCollect response) {
			if (response.getSuccess()) {
				// Removal goes through the list's equals check on the stored clickItem object.
				mData.remove(clickItem);
				collectAdapter.notifyDataSetChanged();
				MUtils.toast(Activity_Collection.this,"删除成功");
			}else  {
				MUtils.toast(Activity_Collection.this,"错误码("+response.getErrcode()+") 删除失败,请重试");
			}
		}
	};
	ResultCallback<Bean_GetCollect> getCollect= new ResultCallback<Bean_GetCollect>() {
		@Override
		public void onError(Request request, Exception e) {
			MUtils.toast(Activity_Collection.this,"无法获取收藏列表,请检查网络连接");
		}

		@Override
		public void onResponse(Bean_GetCollect response) {
			if (response.getSuccess()) {
				// A successful reply with null parks leaves the list unchanged.
				if (response.getParks()!=null) {
					for (GetCollect_Park a : response.getParks()) {
						mData.add(a);
					}
					collectAdapter.notifyDataSetChanged();
				}
			}else {
				MUtils.toast(Activity_Collection.this,"错误码("+response.getErrcode()+") 获取收藏列表失败,请重试");

			}

		}
	};
	ResultCallback<Bean_GetCollect> refresh= new ResultCallback<Bean_GetCollect>() {
		@Override
		public void onError(Request request, Exception e) {
			MUtils.toast(Activity_Collection.this,"无法刷新收藏列表,请检查网络连接");
			mSwip.setRefreshing(false);
		}

		@Override
		public void onResponse(Bean_GetCollect response) {
			if (response.getSuccess()) {
				if (response.getParks()!=null) {
					// The list is cleared only when new parks arrived, so a null result keeps the
					// old rows on screen.
					mData.clear();
					for (GetCollect_Park a : response.getParks()) {
						mData.add(a);
					}
					collectAdapter.notifyDataSetChanged();
				}
				// The refresh spinner is stopped on every outcome: success, server error and
				// network error.
				mSwip.setRefreshing(false);

			}else {
				MUtils.toast(Activity_Collection.this,"错误码("+response.getErrcode()+") 刷新收藏列表失败,请重试");
				mSwip.setRefreshing(false);
			}
		}
	};
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			case SCROLL_STATE_IDLE:
				  // reached the end of the list: load the next page
				  if (footView.getVisibility() != View.VISIBLE && mListview.getLastVisiblePosition() == (mListview.getCount() - 1)) {
					footView.setVisibility(View.VISIBLE);
						// Advanced before the request; from 0 it becomes 10, which asks for the
						// second page of ten.
						start+=10;
						HashMap<String,String> params = new HashMap<>();
						params.put("start",start+"");
						params.put("limit","10");
						params.put("mobile", MyApplication.phone);
						new OkHttpRequest.Builder().url("http://203.0.113.1:8080/enjoy-parking//favorite/list").params(params).post(getMore);


				}

				break;
		}
	}

	ResultCallback<Bean_GetCollect> getMore= new ResultCallback<Bean_GetCollect>() {
		@Override
		public void onError(Request request, Exception e) {
			// Rolling the offset back lets the next scroll to the bottom retry the same page.
			start-=10;
			MUtils.toast(Activity_Collection.this,"无法加载,请检查网络连接");
			footView.setVisibility(View.GONE);
		}

		@Override
		public void onResponse(Bean_GetCollect response) {
			if (response.getSuccess()) {
				if (response.getParks()!=null) {
					for (GetCollect_Park a : response.getParks()) {
						mData.add(a);
					}
					collectAdapter.notifyDataSetChanged();
				}
				// Hiding the footer, whether the load succeeded or failed, clears the in-flight
				// flag so the next scroll can load again.
				footView.setVisibility(View.GONE);
			}else {
				MUtils.toast(Activity_Collection.this,"错误码("+response.getErrcode()+") 加载更多失败,请重试");
				footView.setVisibility(View.GONE);
			}
			
		}
	};
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collect_back:
			finish();
			break;

		default:
			break;
		}
	}

	ResultCallback<Bean_Base> canReserve = new ResultCallback<Bean_Base>() {
		@Override
		public void onError(Request request, Exception e) {
			MUtils.toast(Activity_Collection.this,"预约失败,请检查网络连接");
		}

		@Override
		public void onResponse(Bean_Base response) {
			if (response.getSuccess()) {
				// The coordinates come from clickItem, the row tapped when the check was sent, and
				// are passed to Activity_DoReserve as the "x" and "y" extras.
				if (clickItem!=null) {
					Intent intent = new Intent(Activity_Collection.this, Activity_DoReserve.class);
					String y = clickItem.getLocationY();
					String x = clickItem.getLocationX();
					intent.putExtra("x",x);
					intent.putExtra("y",y);
					startActivity(intent);}
			}else {
				MUtils.toast(Activity_Collection.this,"错误码("+response.getErrcode()+") 暂时无法预约,请重试");
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// TCAgent is told of resume here and of pause in onPause, so each visible period of this
		// screen is reported as a pair.
		TCAgent.onResume(Activity_Collection.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(Activity_Collection.this);
	}
}

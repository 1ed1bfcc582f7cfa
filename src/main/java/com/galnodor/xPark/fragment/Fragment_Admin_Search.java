/*
 * Looks up one car park by the name passed in the host activity's intent and fills read-only text
 * views with its details. onCreateView inflates the layout, initView binds the nine TextViews, and
 * setView starts the first fetch. onHiddenChanged fetches again each time the fragment is shown
 * after being hidden. The response is parsed with Gson into E_SearchPark, and each field of its
 * success object is copied into a view; a network error only shows a toast.
 */
package com.galnodor.xPark.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galnodor.xPark.R;
import com.galnodor.xPark.entity.E_SearchPark;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 车库搜索
 */
public class Fragment_Admin_Search extends Fragment {

	/**
	 * Root view inflated in onCreateView; initView looks up every TextView inside it, so it must
	 * be assigned before initView runs.
	 */
	private View F_View;

	private TextView tv_name, tv_address, tv_cooper, tv_counts, tv_cqcounts,
			tv_parkclass, tv_parketclass, tv_price, tv_rkaddress;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		F_View = inflater.inflate(R.layout.fragment_admin_search, null);
		initView();
		setView();

		return F_View;
	}

	private void initView() {

		tv_name = (TextView) F_View.findViewById(R.id.admin_search_name);
		tv_address = (TextView) F_View.findViewById(R.id.admin_search_address);
		tv_cooper = (TextView) F_View.findViewById(R.id.admin_search_iscooper);
		tv_counts = (TextView) F_View.findViewById(R.id.admin_search_counts);
		tv_cqcounts = (TextView) F_View
				.findViewById(R.id.admin_search_cqcounts);
		tv_parkclass = (TextView) F_View
				.findViewById(R.id.admin_search_parkclass);
		tv_parketclass = (TextView) F_View
				.findViewById(R.id.admin_search_parketclass);
		tv_price = (TextView) F_View.findViewById(R.id.admin_search_parkprice);
		tv_rkaddress = (TextView) F_View
				.findViewById(R.id.admin_search_rkaddress);
	}

	private void setView() {
		getInfo();
	}

	/*
	 * 获取详细信息
	 */
	private void getInfo() {
		// The park name comes from the activity intent's extras under "name" and is the only POST
		// parameter, so the host intent must carry extras with that key.
		OkHttpUtils
				.post()
				.url("http://203.0.113.1:8080/sharepark/Park/selectOneName.action")
				.tag(getActivity())
				.addParams(
						"name",
						getActivity().getIntent().getExtras()
								.getString("name")).build()
				.execute(new StringCallback() {

					@Override
					public void onResponse(String response) {
						E_SearchPark park = new Gson().fromJson(response,
								E_SearchPark.class);

						tv_address.setText(park.getSuccess().getAddress());
						tv_cooper.setText(park.getSuccess().getIs_cooperate());
						// Capacity and car count are concatenated with "" to make text, because
						// setText(int) would treat the number as a string resource id.
						tv_counts
								.setText(park.getSuccess().getCapacity() + "");
						tv_cqcounts.setText(park.getSuccess().getCarnum() + "");
						tv_name.setText(park.getSuccess().getName());
						tv_parkclass.setText(park.getSuccess().getType());
						tv_parketclass.setText(park.getSuccess().getCity());
						tv_price.setText(park.getSuccess().getPrice());
						tv_rkaddress.setText(park.getSuccess()
								.getEntry_address());
					}

					@Override
					public void onError(Call call, Exception e) {
						// The fragment may be detached by the time the callback runs, and Toast
						// needs the activity as its Context.
						if (getActivity() != null) {
							Toast.makeText(getActivity(), "获取车库信息失败",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Refresh only when the fragment becomes visible; hiding it needs no request.
		if (!hidden) {
			getInfo();
		}
	};
}

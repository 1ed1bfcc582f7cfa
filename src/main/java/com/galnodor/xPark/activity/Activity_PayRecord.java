/*
 * Lists only the money movements that paid money out of the account. onCreate binds the adapter to
 * the shared data list, then posts the balance-detail request for the phone. The callback refills
 * data with the entries whose trade money is below zero, and notifies the adapter. convert negates
 * the amount, so a trade money of -15 is shown without its minus sign.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.galnodor.xPark.R;
import com.galnodor.xPark.adapter.CommonAdapter;
import com.galnodor.xPark.adapter.ListView_ViewHolder;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.entity.E_YueDetails;
import com.galnodor.xPark.utils.MUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 缴费记录: the payments of the account (its money movements that paid money out), newest first.
 */
public class Activity_PayRecord extends Activity {

	private CommonAdapter<E_YueDetails.Result> mAdapter;
	private final List<E_YueDetails.Result> data = new ArrayList<E_YueDetails.Result>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same screen and row layouts as Activity_YueDetails.
		setContentView(R.layout.activity_yuedetails);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ListView mlv = (ListView) findViewById(R.id.listView);
		mAdapter = new CommonAdapter<E_YueDetails.Result>(this, data, R.layout.item_lv_yuedetails) {
			@Override
			public void convert(ListView_ViewHolder helper, E_YueDetails.Result item) {
				helper.setText(R.id.yuedetails_type, item.getTradeType());
				// The trade time is read as epoch milliseconds and shown as yyyy-MM-dd HH:mm in
				// the device's time zone.
				helper.setText(R.id.yuedetails_time, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.getTradeTime())));
				helper.setText(R.id.yuedetails_money, -item.getTradeMoney() + " 元");
			}
		};
		mlv.setAdapter(mAdapter);
		OkHttpUtils.post().tag(this)
			.url("http://203.0.113.10:8080/sharepark/account/selectDetails.action")
			.addParams("mobil", MyApplication.getPhone(this))
			.build().execute(new StringCallback() {
				@Override
				public void onResponse(String response) {
					E_YueDetails details = new Gson().fromJson(response, E_YueDetails.class);
					// The list is cleared before filtering, so a repeated load does not duplicate
					// rows; a null result leaves it empty.
					data.clear();
					if (details.getResult() != null) {
						for (E_YueDetails.Result r : details.getResult()) {
							// Strictly negative only: zero and positive movements are left out.
							if (r.getTradeMoney() < 0) {
								data.add(r);
							}
						}
					}
					if (data.isEmpty()) {
						MUtils.toast(Activity_PayRecord.this, "暂无缴费记录");
					}
					// Called even when the list is empty, so the list redraws after being cleared.
					mAdapter.notifyDataSetChanged();
				}

				@Override
				public void onError(Call call, Exception e) {
					MUtils.toast(Activity_PayRecord.this, "连接失败，请重试！");
				}
			});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		OkHttpUtils.getInstance().cancelTag(this);
	}
}

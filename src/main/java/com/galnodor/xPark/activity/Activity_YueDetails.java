/*
 * Lists every movement of the account balance. onCreate binds the adapter to the data list and
 * calls getData, which posts the phone to the balance-detail endpoint. The callback replaces data
 * with the full result and notifies the adapter. onDestroy cancels the request that carries this
 * activity's tag.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galnodor.xPark.R;
import com.galnodor.xPark.adapter.CommonAdapter;
import com.galnodor.xPark.adapter.ListView_ViewHolder;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.entity.E_YueDetails;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 余额明细: every movement of the balance, newest first.
 */
public class Activity_YueDetails extends Activity {
	private ListView mlv;
	private CommonAdapter<E_YueDetails.Result> mAdapter;
	/**
	 * Final list shared with the adapter; it is cleared and refilled in place, so the adapter
	 * keeps the same reference.
	 */
	private final List<E_YueDetails.Result> data = new ArrayList<E_YueDetails.Result>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yuedetails);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mlv = (ListView) findViewById(R.id.listView);
		mAdapter = new CommonAdapter<E_YueDetails.Result>(this, data, R.layout.item_lv_yuedetails) {
			@Override
			public void convert(ListView_ViewHolder helper, E_YueDetails.Result item) {
				helper.setText(R.id.yuedetails_type, item.getTradeType());
				helper.setText(R.id.yuedetails_time, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.getTradeTime())));
				// A positive amount gets a leading "+" and a negative one keeps its own minus;
				// zero fails the > 0 test and is shown without a sign.
				helper.setText(R.id.yuedetails_money, (item.getTradeMoney() > 0 ? "+" : "") + item.getTradeMoney() + " 元");
			}
		};
		mlv.setAdapter(mAdapter);
		getData();
	}

	private void getData() {
		OkHttpUtils.post()
			.url("http://203.0.113.10:8080/sharepark/account/selectDetails.action")
			.tag(this)
			.addParams("mobil", MyApplication.getPhone(this))
			.build()
			.execute(new StringCallback() {
				@Override
				public void onResponse(String response) {
					E_YueDetails details = new Gson().fromJson(response, E_YueDetails.class);
					// With a null result the old rows stay as they are and the adapter is not
					// notified.
					if (details.getResult() != null) {
						data.clear();
						data.addAll(details.getResult());
						mAdapter.notifyDataSetChanged();
					}
				}

				@Override
				public void onError(Call call, Exception e) {
					// This toast appears only on a failed request; an empty result just leaves the
					// list blank.
					Toast.makeText(Activity_YueDetails.this, "加载余额明细失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
				}
			});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		OkHttpUtils.getInstance().cancelTag(this);
	}
}

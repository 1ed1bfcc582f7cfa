/*
 * Shows the user's status history in a list. onCreate opens a loading dialog, binds an empty list
 * to the adapter, then posts the phone number to fetch the records. The callback closes the dialog
 * on success and on error; when records arrive it replaces the list contents and refreshes the
 * adapter. Each row shows a name, a time and a coloured image picked by statetype.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.google.gson.Gson;
import com.galnodor.xPark.R;
import com.galnodor.xPark.adapter.CommonAdapter;
import com.galnodor.xPark.adapter.ListView_ViewHolder;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.entity.E_StateRecord;
import com.galnodor.xPark.utils.MUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Activity_StatusManager_Record extends Activity {
	private View B_Back;
	private ListView mlv;

	private CommonAdapter<E_StateRecord.Result> mAdapter;
	/**
	 * The same list instance is handed to the adapter, so it is changed in place with clear and
	 * addAll, never replaced.
	 */
	private List<E_StateRecord.Result> data;

	// MAIN
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statusmanager_record);
		MUtils.getMyDialog(this);
		MUtils.showDialog();
		initView();
		setView();
	}

	// 初始化控件
	private void initView() {
		B_Back = findViewById(R.id.back);
		mlv = (ListView) findViewById(R.id.listView);
	}

	// 设置点击时间，默认赋值
	private void setView() {
		B_Back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setmLV();
		getData();
	}

	// 初始化设置状态Adapter变量细节
	private void setmLV() {

		data = new ArrayList<E_StateRecord.Result>();
		mAdapter = new CommonAdapter<E_StateRecord.Result>(this, data,
				R.layout.item_lv_statusmanager_record) {

			@Override
			public void convert(ListView_ViewHolder helper,
					E_StateRecord.Result item) {
				helper.setText(R.id.name, item.getUsername());
				helper.setText(R.id.time, item.getStatetime());
				// Maps statetype "0", "1" and "2" to green, yellow and red; any other value sets
				// no image.
				if (item.getStatetype().equals("0")) {
					helper.setImageResource(R.id.state,
							R.drawable.statusmanager_green);
				} else if (item.getStatetype().equals("1")) {
					helper.setImageResource(R.id.state,
							R.drawable.statusmanager_yellow);
				} else if (item.getStatetype().equals("2")) {
					helper.setImageResource(R.id.state,
							R.drawable.statusmanager_red);
				}
			}
		};
		mlv.setAdapter(mAdapter);
	}

	// 获取状态记录
	private void getData() {
		OkHttpUtils.post()
				.url("http://203.0.113.10:8080/sharepark/stateinfo/selectall.action")
				.tag(this)
				.addParams("mobile", MyApplication.getPhone(this))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String arg0) {
						// Closed before parsing, so the dialog goes away even if the body holds no
						// records.
						MUtils.closeDialog();
						E_StateRecord sR = new Gson().fromJson(arg0,
								E_StateRecord.class);
						// A null or empty result keeps the rows already shown instead of clearing
						// them.
						if (sR.getResult() != null
								&& sR.getResult().size() > 0) {
							data.clear();
							data.addAll(sR.getResult());
							mAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onError(Call arg0, Exception arg1) {
						MUtils.closeDialog();
					}
				});
	}
}

/*
 * Lists discount entries fetched from the server. setLV binds an empty list to a CommonAdapter,
 * and getData then posts a request. When the JSON reply parses to a non-empty result, the items
 * are appended and the list is refreshed. A failed request shows a toast, and the back view closes
 * the screen.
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
import com.galnodor.xPark.entity.E_Arch;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的优惠券界面
 */
public class Activity_ArchPacket extends Activity {
	private View B_Back;
	private ListView mlv;
	/**
	 * mAdapter and data share one list, so new rows appear when items are added to data and
	 * notifyDataSetChanged is called.
	 */
	private CommonAdapter<E_Arch.Result> mAdapter;
	private List<E_Arch.Result> data;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_archpacket);
		
		initView();
		setView();
	}

	private void initView() {
		B_Back = findViewById(R.id.back);
		mlv = (ListView) findViewById(R.id.listView);
	}
	
	private void setView(){
		B_Back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		setLV();
	}
	
	private void setLV() {
		data = new ArrayList<>();
		mAdapter = new CommonAdapter<E_Arch.Result>(Activity_ArchPacket.this, data, R.layout.item_lv_archpacket) {
			
			@Override
			public void convert(ListView_ViewHolder helper, E_Arch.Result item) {
				// The money value is cast to int, which drops any fraction, so 5.8 shows as 5.
				helper.setText(R.id.yuan, new StringBuilder().append((int)item.getMoney()).toString());
			}
		};
		
		mlv.setAdapter(mAdapter);
		
		getData();
	}
	
	private void getData() {
		// The request is tagged with this activity, which lets OkHttpUtils find or cancel it by
		// that tag.
		OkHttpUtils.post().url("http://203.0.113.1:8080/sharepark/discount/selectall.action").tag(this).build().execute(new StringCallback() {
			
			@Override
			public void onResponse(String arg0) {
				E_Arch arch = new Gson().fromJson(arg0, E_Arch.class);
				// A null or empty result leaves the list unchanged.
				if (arch.getResult()!=null&&arch.getResult().size()>0) {
					data.addAll(arch.getResult());
					mAdapter.notifyDataSetChanged();
				}
			}
			
			@Override
			public void onError(Call arg0, Exception arg1) {
				Toast.makeText(Activity_ArchPacket.this, "获取优惠券失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}

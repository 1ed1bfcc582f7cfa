/*
 * Profile screen. It shows the stored phone at once, then posts that phone to the user info
 * endpoint. From the reply it fills in the name, the plates and the avatar. The info callback
 * shows a toast on failure.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.galnodor.xPark.R;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.bean.Bean_UserInfo;
import com.galnodor.xPark.net.OkHttpRequest;
import com.galnodor.xPark.net.ResultCallback;
import com.galnodor.xPark.utils.MUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息: the logged-in person's data as user/getInfo returns it: phone, name, avatar and the
 * plates of the vehicle licences.
 */
public class Activity_Person extends Activity {

	private TextView tvPhone, tvName, tvPlates;
	private ImageView ivHead;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvPhone = (TextView) findViewById(R.id.person_phone);
		tvName = (TextView) findViewById(R.id.person_name);
		tvPlates = (TextView) findViewById(R.id.person_plates);
		ivHead = (ImageView) findViewById(R.id.person_head);
		// The phone comes from local storage, so it is shown even if the request fails.
		tvPhone.setText(MyApplication.getPhone(this));
		Map<String, String> map = new HashMap<>();
		map.put("mobile", MyApplication.getPhone(this));
		new OkHttpRequest.Builder()
				.url("http://203.0.113.10:8080/enjoy-parking/user/getInfo")
				.params(map).post(info);
	}

	ResultCallback<Bean_UserInfo> info = new ResultCallback<Bean_UserInfo>() {

		@Override
		public void onError(Request request, Exception e) {
			MUtils.toast(Activity_Person.this, "获取信息失败,请检查网络连接");
		}

		@Override
		public void onResponse(Bean_UserInfo response) {
			// When success is false only the toast appears; name, plates and avatar keep their
			// layout defaults.
			if (response.getSuccess()) {
				tvName.setText(response.getUsername());
				if (response.getVehicleLicenses() != null && !response.getVehicleLicenses().isEmpty()) {
					// Joined with two spaces, so several plates show on one line; a null or empty
					// list shows a notice instead.
					tvPlates.setText(TextUtils.join("  ", response.getVehicleLicenses()));
				} else {
					tvPlates.setText("未添加车牌");
				}
				// Picasso is skipped for a null or empty avatar, so the layout's own image stays.
				if (!TextUtils.isEmpty(response.getAvatar())) {
					Picasso.with(Activity_Person.this).load(response.getAvatar()).into(ivHead);
				}
			} else {
				MUtils.toast(Activity_Person.this, "获取信息失败,错误码(" + response.getErrcode() + ")");
			}
		}
	};
}

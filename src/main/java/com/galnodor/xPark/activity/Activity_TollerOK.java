/*
 * Form that submits a toll collector's request for verification: the car park name and the
 * person's real name, with the logged-in phone. Fields that are blank after trimming are refused
 * with a toast. Otherwise one post is sent. The submit callback closes the screen on success, or
 * shows the server's error code and keeps the form.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.squareup.okhttp.Request;
import com.galnodor.xPark.R;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.bean.Bean_Base;
import com.galnodor.xPark.net.OkHttpRequest;
import com.galnodor.xPark.net.ResultCallback;
import com.galnodor.xPark.utils.MUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 收费员认证: a toll collector asks to be verified for the car park they work at (its name and their real name); in the manner of Activity_DriverOK.
 */
public class Activity_TollerOK extends Activity {

	/**
	 * E_A is the car park name and E_B the collector's name; they go out as "parkName" and "name".
	 */
	private EditText E_A, E_B;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tollerok);
		E_A = (EditText) findViewById(R.id.toller_park);
		E_B = (EditText) findViewById(R.id.toller_name);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.tollerok_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (E_A.getText().toString().trim().isEmpty() || E_B.getText().toString().trim().isEmpty()) {
					MUtils.toast(Activity_TollerOK.this, "请填写完整信息");
					return;
				}
				Map<String, String> map = new HashMap<>();
				map.put("mobile", MyApplication.getPhone(Activity_TollerOK.this));
				map.put("parkName", E_A.getText().toString().trim());
				map.put("name", E_B.getText().toString().trim());
				// The reply is parsed as Bean_Base, and only its success flag and error code are
				// used.
				new OkHttpRequest.Builder().url("http://203.0.113.10:8080/enjoy-parking//identityAuth/toller").params(map).post(submit);
			}
		});
	}

	ResultCallback<Bean_Base> submit = new ResultCallback<Bean_Base>() {
		@Override
		public void onError(Request request, Exception e) {
			MUtils.toast(Activity_TollerOK.this, "提交失败,请检查网络连接");
		}

		@Override
		public void onResponse(Bean_Base response) {
			// Success means the request now waits for review, so the screen simply closes.
			if (response.getSuccess()) {
				MUtils.toast(Activity_TollerOK.this, "提交成功,等待审核");
				finish();
			} else {
				MUtils.toast(Activity_TollerOK.this, "提交失败,错误码(" + response.getErrcode() + ")");
			}
		}
	};
}

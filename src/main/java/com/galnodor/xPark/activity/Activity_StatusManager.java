/*
 * Lets the user pick one of three status values (0, 1, 2), shown as green, yellow and red images,
 * and sends the choice to the server. On creation it wires the click handlers and then fetches the
 * current status, so the highlighted image matches what the server holds. Each tap shows a
 * four-second dialog, stores the value in flag, posts it, resets all three images and draws the
 * "face" image on the chosen one. If the post fails or the server reports no success, the status
 * is fetched again so the display follows the server. The record button opens the history screen.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.galnodor.xPark.R;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.entity.E_GetParkDetail;
import com.galnodor.xPark.entity.E_Success;
import com.galnodor.xPark.utils.MUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class Activity_StatusManager extends Activity {

	// 控件
	private View B_Back, B_Stat_Record;
	private ImageView B_Stat_Green, B_Stat_Yellow, B_Stat_Red;

	// 数值
	private int flag = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statusmanager);
		initView();
		initData();
		getState();
	}

	private void initView() {
		B_Back = findViewById(R.id.back);
		B_Stat_Green = (ImageView) findViewById(R.id.stat_green);
		B_Stat_Yellow = (ImageView) findViewById(R.id.stat_yellow);
		B_Stat_Red = (ImageView) findViewById(R.id.stat_red);
		B_Stat_Record = findViewById(R.id.statusmanager_details);
	}

	private void initData() {

		B_Back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		B_Stat_Green.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setDelay(Activity_StatusManager.this);
				// Must be assigned before setState, because setState reads flag while building its
				// request parameters.
				Activity_StatusManager.this.flag = 0;
				setState();
				// Every image is reset to its plain drawable first, so only the tapped one ends up
				// showing a face.
				befoSelect();
				Picasso.with(Activity_StatusManager.this)
						.load(R.drawable.statusmanager_green_face)
						.into(B_Stat_Green);
			}
		});

		B_Stat_Yellow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setDelay(Activity_StatusManager.this);
				Activity_StatusManager.this.flag = 1;
				setState();
				befoSelect();
				Picasso.with(Activity_StatusManager.this)
						.load(R.drawable.statusmanager_yellow_face)
						.into(B_Stat_Yellow);
			}
		});

		B_Stat_Red.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setDelay(Activity_StatusManager.this);
				Activity_StatusManager.this.flag = 2;
				setState();
				befoSelect();
				Picasso.with(Activity_StatusManager.this)
						.load(R.drawable.statusmanager_red_face)
						.into(B_Stat_Red);
			}
		});

		B_Stat_Record.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Activity_StatusManager.this,
						Activity_StatusManager_Record.class));
			}
		});
	}

	// 选之前
	private void befoSelect() {
		// Restores all three unselected images; every caller then loads a face image into exactly
		// one of them.
		Picasso.with(this).load(R.drawable.statusmanager_green)
				.into(B_Stat_Green);
		Picasso.with(this).load(R.drawable.statusmanager_yellow)
				.into(B_Stat_Yellow);
		Picasso.with(this).load(R.drawable.statusmanager_red)
				.into(B_Stat_Red);
	}

	// 获取状态
	private void getState() {
		// Sends the phone under the key "mobil" and highlights the image for status "0", "1" or
		// "2". A null result, an empty status or any other value leaves the images as they are.
		OkHttpUtils.post()
				.url("http://203.0.113.10:8080/sharepark/Park/getByUserid.action")
				.addParams("mobil",
						MyApplication.getPhone(getApplicationContext()))
				.tag(this).build()
				.execute(new StringCallback() {

					@Override
					public void onResponse(String arg0) {
						E_GetParkDetail gp = new Gson().fromJson(arg0,
								E_GetParkDetail.class);
						if (gp.getResult() != null
								&& !(TextUtils.isEmpty(gp.getResult().getStatus()))) {
							if (gp.getResult().getStatus().equals("0")) {
								befoSelect();
								Picasso.with(Activity_StatusManager.this)
										.load(R.drawable.statusmanager_green_face)
										.into(B_Stat_Green);
							} else if (gp.getResult().getStatus().equals("1")) {
								befoSelect();
								Picasso.with(Activity_StatusManager.this)
										.load(R.drawable.statusmanager_yellow_face)
										.into(B_Stat_Yellow);
							} else if (gp.getResult().getStatus().equals("2")) {
								befoSelect();
								Picasso.with(Activity_StatusManager.this)
										.load(R.drawable.statusmanager_red_face)
										.into(B_Stat_Red);
							}
						}
					}

					@Override
					public void onError(Call arg0, Exception arg1) {
						MUtils.toast(getApplicationContext(), "获取状态失败！");
					}
				});
	}

	// 第二次设置状态,状态记录
	private void setState() {
		// Sends the phone as "mobile" and flag as text; for example, flag 2 is sent as statetype
		// "2".
		OkHttpUtils.post()
				.url("http://203.0.113.10:8080/sharepark/stateinfo/insert.action")
				.tag(this)
				.addParams("mobile", MyApplication.getPhone(this))
				.addParams("statetype", flag + "")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String arg0) {
						if (new Gson().fromJson(arg0, E_Success.class).getSuccess()) {
							MUtils.toast(getApplicationContext(), "状态更改成功！");
						} else {
							MUtils.toast(getApplicationContext(), "状态更改失败！");
							// The image was already switched optimistically, so it is refetched to
							// show what the server really stored.
							getState();
						}
					}

					@Override
					public void onError(Call arg0, Exception arg1) {
						MUtils.toast(getApplicationContext(), "状态更改失败！");
						getState();
					}
				});
	}
	
	// 四秒Dialog
		private void setDelay(Context context) {
			// Opens the shared MUtils dialog and closes it after 4000 ms on a Handler bound to the
			// calling thread, whether or not the request has finished.
			MUtils.getMyDialog(context);
			MUtils.showDialog();
			Handler h = new Handler();
			Runnable r = new Runnable() {
				@Override
				public void run() {
					MUtils.closeDialog();
				}
			};
			h.postDelayed(r, 4000);
		}

}

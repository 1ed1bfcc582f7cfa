/*
 * A menu screen: back closes it, and two buttons open the invite screen and the driver
 * verification screen.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.galnodor.xPark.R;

public class Activity_YouHui extends Activity{

	// 控件
	private View B_Back, B_Invite, B_Attest;

	// 主入口
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youhui);
		initView();
		initData();
	}

	private void initView() {
		B_Back = findViewById(R.id.back);
		B_Invite = findViewById(R.id.youhui_invite);
		B_Attest = findViewById(R.id.youhui_attest);
	}

	/**
	 * Each button only starts another activity; this screen keeps no state and makes no request.
	 */
	private void initData() {
		B_Back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		B_Invite.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Activity_YouHui.this, Activity_Invite.class));
			}
		});
		
		B_Attest.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Activity_YouHui.this, Activity_DriverOK.class));
			}
		});
	}
}

/*
 * Settings screen with two actions: opening the feedback screen, and logging out. Logout rewrites
 * the "login" preferences with login false, an empty phone and admin "0". It then shows a toast
 * and returns RESULT_OK before finishing.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.galnodor.xPark.R;
import com.galnodor.xPark.utils.MUtils;

/**
 * 设置: feedback and logout. Logging out clears the "login" state (login, phone, admin role) that
 * Activity_Main rereads when this screen returns.
 */
public class Activity_Setting extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oldsetting);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.setting_suggest).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Activity_Setting.this, Activity_Suggest.class));
			}
		});
		findViewById(R.id.setting_logout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// commit writes at once and waits for the write, so the cleared state is stored
				// before the screen finishes.
				SharedPreferences.Editor editor = getSharedPreferences("login", Context.MODE_PRIVATE).edit();
				editor.putBoolean("login", false);
				editor.putString("phone", "");
				editor.putString("admin", "0");
				editor.commit();
				MUtils.toast(Activity_Setting.this, "已退出登录");
				// Only logout sets RESULT_OK; leaving through back gives the caller a cancelled
				// result.
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}

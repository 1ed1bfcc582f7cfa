/*
 * Menu of three services, each opening its own screen once a login check passes. A tap on back
 * just closes. Any other tap first calls MUtils.Login_ReadSP; when that is false, the login screen
 * opens instead of the chosen screen.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galnodor.xPark.R;
import com.galnodor.xPark.utils.MUtils;

/**
 * 更多服务: the services the action page has no shortcut for: reservations, favourites and
 * feedback (each asks for a login first, as the drawer's entries do).
 */
public class Activity_MoreService extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moreservice);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.moreservice_reserverecord).setOnClickListener(this);
		findViewById(R.id.moreservice_collection).setOnClickListener(this);
		findViewById(R.id.moreservice_suggest).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Back is handled first, so it never asks for a login.
		if (v.getId() == R.id.back) {
			finish();
			return;
		}
		// After logging in, the user has to tap the entry again; the chosen screen is not passed
		// on to the login screen.
		if (!MUtils.Login_ReadSP(this)) {
			startActivity(new Intent(this, Activity_Log.class));
			return;
		}
		switch (v.getId()) {
		case R.id.moreservice_reserverecord:
			startActivity(new Intent(this, Activity_ReserveRecord.class));
			break;
		case R.id.moreservice_collection:
			startActivity(new Intent(this, Activity_Collection.class));
			break;
		case R.id.moreservice_suggest:
			startActivity(new Intent(this, Activity_Suggest.class));
			break;
		default:
			break;
		}
	}
}

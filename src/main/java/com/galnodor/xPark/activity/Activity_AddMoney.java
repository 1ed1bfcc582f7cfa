/*
 * Shows the wallet top-up screen. The back image closes it, the choose-pay image opens
 * Activity_PayAddMoney, and the record view only logs a TCAgent event tagged with the user's
 * phone. Page time is reported to TCAgent from onResume and onPause.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.tendcloud.tenddata.TCAgent;
import com.galnodor.xPark.R;
import com.galnodor.xPark.application.MyApplication;

import java.util.HashMap;

public class Activity_AddMoney extends Activity implements View.OnClickListener{
	private ImageView B_Back,B_ChoosePay;
	private View B_Record;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addmoney);
		initView();
	}

	private void initView() {
		B_Back = (ImageView) findViewById(R.id.addmoney_back);
		B_ChoosePay = (ImageView) findViewById(R.id.addmoney_choosepay);
		B_Record = findViewById(R.id.addmoney_record);
		
		B_Record.setOnClickListener(this);
		B_Back.setOnClickListener(this);
		B_ChoosePay.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view == B_Back) {
			finish();
		}else if (view == B_Record) {
			HashMap<String, String> map = new HashMap<String, String>();
			// The event carries one parameter, the phone number returned by MyApplication.getPhone
			// for this context.
			map.put("phone", MyApplication.getPhone(this));
			TCAgent.onEvent(this, "钱包充值","点击明细", map);
			return;
		}else if (view == B_ChoosePay) {
			startActivity(new Intent(Activity_AddMoney.this, Activity_PayAddMoney.class));
		}
	}
	
	/**
	 * This TCAgent.onResume report is matched by the TCAgent.onPause call below, which brackets
	 * the time the screen is in the foreground.
	 */
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		
	};
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	};
}

/*
 * Shows the user's balance and frozen amount and links to the cash-out and balance-detail screens.
 * initData wires the buttons and then calls getAll, which posts the phone under "mobil", parses
 * the body into E_Money and writes both amounts followed by " 元". onDestroy cancels requests
 * tagged with this activity, so no late response reaches views of a closed screen.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galnodor.xPark.R;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.entity.E_Money;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class Activity_Wallet extends Activity {
	private View B_Back, B_GetCash, B_YueDetails;
	private TextView tv_balance, tv_freezemoney;	// 余额 // 冻结金额

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet);
		initView();
		initData();
	}

	private void initView() {
		B_Back = findViewById(R.id.back);
		B_GetCash = findViewById(R.id.wallet_getcash);
		B_YueDetails = findViewById(R.id.wallet_yuedetails);
		tv_balance = (TextView) findViewById(R.id.wallet_balance);
		tv_freezemoney = (TextView) findViewById(R.id.wallet_freezemoney);
		
	}

	private void initData() {
		B_Back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 提现按钮
		B_GetCash.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Activity_Wallet.this, Activity_GetCash.class));
			}
		});

		// 余额明细按钮
		B_YueDetails.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Activity_Wallet.this, Activity_YueDetails.class));
			}
		});

		// 显示余额
		getAll();
	}
	
	/**
	 * Request tagged with this activity so onDestroy can cancel it through cancelTag.
	 */
	private void getAll() {
		OkHttpUtils.post()
			.url("http://203.0.113.10:8080/sharepark/account/selectByUserid.action")
			.tag(this)
			.addParams("mobil", MyApplication.getPhone(this))
			.build()
			.execute(new StringCallback() {
				@Override
				public void onResponse(String arg0) {
					E_Money m = new Gson().fromJson(arg0, E_Money.class);
					
					// The float cast always yields text with a decimal point; for example, a
					// balance of 12 shows as "12.0 元".
					tv_balance.setText((float) m.getResult().getBalance() + " 元");
					
					tv_freezemoney.setText((float) m.getResult().getFreezeMoney() + " 元");
				}

				@Override
				public void onError(Call arg0, Exception arg1) {
					// On a network error both fields keep their layout defaults and only a toast
					// is shown.
					Toast.makeText(Activity_Wallet.this, "余额加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any pending getAll request started with this tag.
		OkHttpUtils.getInstance().cancelTag(this);
	}
}

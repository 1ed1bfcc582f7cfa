/*
 * Form that posts the withdrawal bank account for the logged-in phone: holder name, number, bank,
 * area and sub-branch. save sends the five trimmed fields in one request tagged with this
 * activity. The callback parses the reply as E_Success. On success it sets RESULT_OK and finishes;
 * otherwise it shows a toast and keeps the form. onDestroy cancels the requests that carry the
 * tag.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.galnodor.xPark.R;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.entity.E_Success;
import com.galnodor.xPark.utils.MUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 设置提现账户: the bank account withdrawals are paid to (it replaces the one set before).
 */
public class Activity_GetCash_SetAccount extends Activity {
	private EditText et_name, et_number, et_bank, et_area, et_subbank;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_getcash_setaccount);
		et_name = (EditText) findViewById(R.id.setaccount_name);
		et_number = (EditText) findViewById(R.id.setaccount_number);
		et_bank = (EditText) findViewById(R.id.setaccount_bank);
		et_area = (EditText) findViewById(R.id.setaccount_area);
		et_subbank = (EditText) findViewById(R.id.setaccount_subbank);
		findViewById(R.id.setaccount_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.setaccount_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	private void save() {
		// The fields are not checked on the device; empty values are sent as they are, and the
		// server's failure reply leads to the toast asking for name, account and bank. The tag set
		// here is the one onDestroy cancels by, and this endpoint takes the phone under the key
		// "mobil".
		OkHttpUtils.post()
			.url("http://203.0.113.1:8080/sharepark/Bank/insert.action")
			.tag(this)
			.addParams("mobil", MyApplication.getPhone(this))
			.addParams("accountname", et_name.getText().toString().trim())
			.addParams("accountnumber", et_number.getText().toString().trim())
			.addParams("bankname", et_bank.getText().toString().trim())
			.addParams("bankplace", et_area.getText().toString().trim())
			.addParams("subbank", et_subbank.getText().toString().trim())
			.build()
			.execute(new StringCallback() {
				@Override
				public void onResponse(String response) {
					// Gson maps the raw reply string; only its success flag is read.
					E_Success success = new Gson().fromJson(response, E_Success.class);
					if (success.getSuccess()) {
						// The toasts use the application context, which lives on after this
						// activity finishes.
						MUtils.toast(MyApplication.getInstance(), "设置成功！");
						// The result is set before finish so that the caller receives RESULT_OK.
						setResult(RESULT_OK);
						finish();
					} else {
						MUtils.toast(MyApplication.getInstance(), "设置失败,请填写户名、账号和开户银行！");
					}
				}

				@Override
				public void onError(Call call, Exception e) {
					MUtils.toast(MyApplication.getInstance(), "连接失败,请重试！");
				}
			});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		OkHttpUtils.getInstance().cancelTag(this);
	}
}

package com.galnodor.xPark.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.galnodor.xPark.R;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.entity.E_Recharge;
import com.galnodor.xPark.utils.MUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 充值支付: a top-up of the balance, paid with Alipay. The server keeps it as an unpaid order; the
 * balance grows only once Alipay tells the server that the order was paid.
 */
public class Activity_PayAddMoney extends Activity {
	private EditText et_money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payaddmoney);
		et_money = (EditText) findViewById(R.id.payaddmoney_money);
		findViewById(R.id.payaddmoney_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.payaddmoney_zfb).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				order();
			}
		});
	}

	/** Asks the server for the top-up order, then pays it. */
	private void order() {
		final String money = et_money.getText().toString().trim();
		OkHttpUtils.post()
			.url("http://203.0.113.1:8080/sharepark/recharge/insert.action")
			.tag(this)
			.addParams("mobil", MyApplication.getPhone(this))
			.addParams("money", money)
			.build()
			.execute(new StringCallback() {
				@Override
				public void onResponse(String response) {
					E_Recharge recharge = new Gson().fromJson(response, E_Recharge.class);
					if (recharge.getSuccess()) {
						pay(recharge.getOrderno(), money);
					} else {
						MUtils.toast(MyApplication.getInstance(), "充值失败,请输入正确的金额");
					}
				}

				@Override
				public void onError(Call call, Exception e) {
					MUtils.toast(MyApplication.getInstance(), "连接失败,请重试！");
				}
			});
	}

	private void pay(String orderNo, String money) {
		final String orderInfo = "subject=钱包充值&out_trade_no=" + orderNo + "&total_amount=" + money;
		// PayTask waits for Alipay's answer, so it must not run on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Map<String, String> result = new PayTask(Activity_PayAddMoney.this).payV2(orderInfo, true);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if ("9000".equals(result.get("resultStatus"))) {
							MUtils.toast(MyApplication.getInstance(), "充值成功");
							finish();
						} else {
							MUtils.toast(MyApplication.getInstance(), "支付失败");
						}
					}
				});
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		OkHttpUtils.getInstance().cancelTag(this);
	}
}

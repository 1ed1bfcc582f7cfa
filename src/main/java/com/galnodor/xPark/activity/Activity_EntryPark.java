/*
 * Collects a parking lot's details from five text fields and four spinners, posts them as form
 * parameters to the server's add-park endpoint, and reports the JSON result with a toast. onCreate
 * calls initView to bind the views before initData attaches the listeners and fills the spinners,
 * so the listeners use views that are already bound. Pressing the entry button first checks the
 * required fields, and then entry() sends the request asynchronously through OkHttpUtils.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galnodor.xPark.R;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.entity.E_Success;
import com.galnodor.xPark.utils.MUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * @apiNote 车位录入
 */
public class Activity_EntryPark extends Activity {
	private View B_Back;
	private EditText et_name;
	private EditText et_address;
	private EditText et_counts;
	private EditText et_cqcounts;
	private EditText et_rkaddress;
	private Spinner SP_Park;
	private Spinner SP_Parket;
	/**
	 * The unit selected in this spinner is appended to the price text, so the server receives the
	 * price and its unit as one string.
	 */
	private Spinner SP_Price;
	private Spinner SP_Cooper;
	private EditText et_price;
	private View btn_entry;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entrypark);
		initView();
		initData();
	}

	/**
	 * Must run before initData and setSP, because both dereference these fields; a view ID missing
	 * from the layout would leave its field null and fail there.
	 */
	private void initView() {
		B_Back = findViewById(R.id.back);
		SP_Park = (Spinner) findViewById(R.id.entrypark_sp_parkclass);
		SP_Parket = (Spinner) findViewById(R.id.entrypark_sp_parketclass);
		SP_Price = (Spinner) findViewById(R.id.entrypark_priceclass);
		SP_Cooper = (Spinner) findViewById(R.id.entrypark_whethercooper);
		et_name = (EditText) findViewById(R.id.entrypark_name);
		et_address = (EditText) findViewById(R.id.entrypark_address);
		et_price = (EditText) findViewById(R.id.entrypark_parkprice);
		et_counts = (EditText) findViewById(R.id.entrypark_parks);
		et_cqcounts = (EditText) findViewById(R.id.entrypark_chanquanparks);
		et_rkaddress = (EditText) findViewById(R.id.entrypark_rukouaddress);
		btn_entry = findViewById(R.id.entrypark_entry);
	}

	private void initData() {
		B_Back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setSP();
		btn_entry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Name, address, space count, property-right count and price must be non-empty.
				// The entrance address is not checked and may be sent blank, and text that is only
				// whitespace passes this check.
				if (et_address.getText().toString().isEmpty() || et_counts.getText().toString().isEmpty() || et_cqcounts.getText().toString().isEmpty() || et_name.getText().toString().isEmpty()
						|| et_price.getText().toString().isEmpty()) {
					MUtils.backKeyBoard(Activity_EntryPark.this);
					MUtils.toast(getApplicationContext(), "请完善信息！");
				} else {
					// Counts that are non-empty but not numeric, such as "12a", make
					// Integer.parseInt in entry() throw before any request is built, and that case
					// gets the same prompt as an empty field.
					try {
						entry();// 车位录入
					} catch (NumberFormatException e) {
						MUtils.toast(getApplicationContext(), "请完善信息！");
					}
				}
			}
		});
	}

	/**
	 * Fills each spinner with a fixed list of labels. entry() sends the label text, not its
	 * position, so renaming an entry changes the value the server receives.
	 */
	private void setSP() {
		// 定义一个ArrayAdapter适配器，用于适配spinner控件
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				// 预先设定的一个spinner item布局
				android.R.layout.simple_spinner_item, new String[] { "地上", "地下", "立体车库", "独立车库", "混合" });
		// 给adapter设置显示菜单的方法，这里使用了系统预设的一个方法
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 给SP_Park设置adapter适配器
		SP_Park.setAdapter(adapter);
		ArrayAdapter<String> adapter_Parket = new ArrayAdapter<String>(this,
				// 预先设定的一个spinner item布局
				android.R.layout.simple_spinner_item, new String[] { "公共", "居住", "商业", "路内", "办公", "园区", "综合体" });
		// 给adapter设置显示菜单的方法，这里使用了系统预设的一个方法
		adapter_Parket.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 给SP_Parket设置adapter适配器
		SP_Parket.setAdapter(adapter_Parket);
		ArrayAdapter<String> adapter_Price = new ArrayAdapter<String>(this,
				// 预先设定的一个spinner item布局
				android.R.layout.simple_spinner_item, new String[] { "次", "小时" });
		// 给adapter设置显示菜单的方法，这里使用了系统预设的一个方法
		adapter_Price.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 给SP_Price设置adapter适配器
		SP_Price.setAdapter(adapter_Price);
		ArrayAdapter<String> adapter_Cooper = new ArrayAdapter<String>(this,
				// 预先设定的一个spinner item布局
				android.R.layout.simple_spinner_item, new String[] { "合作", "非合作" });
		// 给adapter设置显示菜单的方法，这里使用了系统预设的一个方法
		adapter_Cooper.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 给SP_Cooper设置adapter适配器
		SP_Cooper.setAdapter(adapter_Cooper);
	}

	private void entry() {
		// The counts are parsed and turned back into strings, so "007" is sent as "7". A price of
		// "10" with the unit "小时" is sent as "10 元/小时". The tag links the request to this
		// activity.
		OkHttpUtils.post()
				// post请求
				.url("http://203.0.113.10:8080/sharepark/Park/addpark.action").tag(this)
				.addParams("mobil", MyApplication.getPhone(this))// 电话
				.addParams("name", et_name.getText().toString())// 小区名
				.addParams("city", SP_Parket.getSelectedItem().toString())// 类型
				.addParams("address", et_address.getText().toString())// 填写地址
				.addParams("entry_address", et_rkaddress.getText().toString())// 入口地址
				.addParams("capacity", Integer.parseInt(et_counts.getText().toString()) + "")// 车位数
				.addParams("carnum", Integer.parseInt(et_cqcounts.getText().toString()) + "")// 产权数
				.addParams("type", SP_Park.getSelectedItem().toString())// 类型
				.addParams("price", et_price.getText().toString() + " 元/" + SP_Price.getSelectedItem().toString())// 价格
				.addParams("is_cooperate", SP_Cooper.getSelectedItem().toString())// 是否合作
				.build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String arg0) {
						// The body is parsed as E_Success, and only its success flag chooses
						// between the two toasts. The activity stays open in both cases, so the
						// form can be submitted again.
						E_Success info = new Gson().fromJson(arg0, E_Success.class);
						if (info.getSuccess()) {
							Toast.makeText(getApplicationContext(), "录入成功!", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(getApplicationContext(), "录入失败!", Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onError(Call arg0, Exception arg1) {
						// Covers connection-level failures, which are shown as a retry prompt.
						Toast.makeText(getApplicationContext(), "连接失败,请重试!", Toast.LENGTH_SHORT).show();
					}
				});
	}
}

/*
 * Signs the user in with phone and password. The login click validates the phone through
 * MUtils.phoneOK and requires at least six password characters, then shows a progress dialog and
 * posts both values. On success logResult stores the login flag, phone and admin value in the
 * login preferences, copies the phone into MyApplication.phone, broadcasts the phone under the
 * action constant to this app's package, and closes the screen. On failure both fields are
 * cleared. A text watcher resets the field backgrounds and marks a too-short password while the
 * user types.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.tendcloud.tenddata.TCAgent;
import com.galnodor.xPark.R;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.bean.Bean_Base;
import com.galnodor.xPark.net.OkHttpRequest;
import com.galnodor.xPark.net.ResultCallback;
import com.galnodor.xPark.utils.MUtils;

import java.util.HashMap;
import java.util.Map;

public class Activity_Log extends Activity implements View.OnClickListener,
		TextWatcher {

	private EditText E_Phone, E_Password;
	private ImageView B_Regist, B_Log, B_Back;
	private TextView B_FPassword;
	/**
	 * Every branch closes the dialog opened in onClick before it shows a message or finishes.
	 */
	private ResultCallback<Bean_Base> logResult = new ResultCallback<Bean_Base>() {
		@Override
		public void onError(Request request, Exception e) {
			MUtils.closeDialog();
			MUtils.toast(Activity_Log.this, "登录失败,请检查网络");
		}

		@Override
		public void onResponse(Bean_Base response) {
			if (response.getSuccess()) {
				SharedPreferences sp = getSharedPreferences("login",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean("login", true);
				editor.putString("phone", E_Phone.getText().toString() + "");
				editor.putString("admin", response.getIs_admin());
				MyApplication.phone= E_Phone.getText().toString();
				// commit writes synchronously before the broadcast below, so a receiver that reads
				// the login preferences sees the new values.
				editor.commit();
				MUtils.closeDialog();
				Intent intent = new Intent(action);
				// Setting the package limits delivery of the broadcast to receivers inside this
				// app.
				intent.setPackage(getPackageName());
				intent.putExtra("phone", E_Phone.getText().toString());
				sendBroadcast(intent);
				finish();
			} else {
				MUtils.closeDialog();
				MUtils.toast(Activity_Log.this, "请检查帐号密码是否正确");
				// Clearing the fields fires onTextChanged, which resets both backgrounds to the ok
				// drawable.
				E_Password.getText().clear();
				E_Phone.getText().clear();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log);
		initView();
	}

	private void initView() {
		E_Phone = (EditText) findViewById(R.id.log_phoneedittext);
		E_Password = (EditText) findViewById(R.id.log_passwordedittext);
		B_Regist = (ImageView) findViewById(R.id.log_regist);
		B_Log = (ImageView) findViewById(R.id.log_log);
		B_FPassword = (TextView) findViewById(R.id.log_findpassword);
		B_Back = (ImageView) findViewById(R.id.log_back);
		// 注册监听
		B_Regist.setOnClickListener(this);
		B_Log.setOnClickListener(this);
		B_FPassword.setOnClickListener(this);
		B_Back.setOnClickListener(this);
		E_Password.addTextChangedListener(this);
		E_Phone.addTextChangedListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.log_back:
			finish();
			break;

		case R.id.log_regist:
			startActivity(new Intent(Activity_Log.this, Activity_Regist.class));
			break;
		case R.id.log_log:
			if (!MUtils.phoneOK(Activity_Log.this, E_Phone.getText()
					.toString())) {
				// The error background stays until the next text change in either field.
				E_Phone.setBackgroundResource(R.drawable.activity_log_editextbg_no);
				MUtils.toast(Activity_Log.this, "请检查输入的手机号码是否正确");
			} else if (E_Password.getText().toString().length() < 6) {
				E_Password.setBackgroundResource(R.drawable.activity_log_editextbg_no);
				MUtils.toast(Activity_Log.this, "请检查输入的密码是否正确");
			} else {
				// The dialog shown here is closed by logResult on both the error and the response
				// path.
				MUtils.getMyDialog(Activity_Log.this);
				MUtils.showDialog();
				Map<String, String> params = new HashMap<String, String>();
				params.put("mobile", E_Phone.getText().toString() + "");
				params.put("password", E_Password.getText().toString() + "");
				new OkHttpRequest.Builder()
						.params(params)
						.url("http://203.0.113.10:8080/enjoy-parking//auth/login")
						.post(logResult);
			}
			break;
		case R.id.log_findpassword:
			startActivity(new Intent(Activity_Log.this,
					Activity_FindPassword.class));
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A change in either field first resets both backgrounds, which undoes the error marks set
		// in onClick. A password of 1 to 5 characters is then marked again; an empty password
		// stays ok.
		E_Password.setBackgroundResource(R.drawable.activity_log_editextbg_ok);
		E_Phone.setBackgroundResource(R.drawable.activity_log_editextbg_ok);
		if (E_Password.getText().toString().length() > 0
				&& E_Password.getText().toString().length() < 6) {
			E_Password.setBackgroundResource(R.drawable.activity_log_editextbg_no);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// TCAgent is told of each resume here and of the matching pause in onPause.
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	/**
	 * Intent action for the login broadcast. Receivers must register for this exact string to get
	 * the phone extra.
	 */
	public static final String action = "LoginException.phone.action";

}

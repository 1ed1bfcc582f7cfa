/*
 * Resets a password by phone number. It asks the server to send an SMS code, fetches that code
 * back, and stores it in the "code" SharedPreferences together with the phone number. On submit,
 * the phone, both passwords and the entered code are checked locally against these rules and
 * stored values, and only then are the phone and new password posted. A MyCount countdown disables
 * the get-code button for up to 60 seconds and copies its remaining time into the static
 * MUtils.startCount, so a running countdown resumes when the screen is reopened. The
 * ResultCallback fields chain the requests: sendCreitResult starts the fetch that getCodeResult
 * handles, and findPasswordResult closes the dialog and ends the screen on success.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.tendcloud.tenddata.TCAgent;
import com.galnodor.xPark.R;
import com.galnodor.xPark.bean.Bean_Base;
import com.galnodor.xPark.bean.Bean_GetData;
import com.galnodor.xPark.net.OkHttpRequest;
import com.galnodor.xPark.net.ResultCallback;
import com.galnodor.xPark.utils.MUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @apiNote 找回密码界面
 */
public class Activity_FindPassword extends Activity implements View.OnClickListener, TextWatcher {
	private ImageView B_Back;// 返回按钮

	private ImageView B_Regist;// 提交按钮

	private TextView B_GetCode;// 获取验证码按钮

	private EditText E_Phone;// 手机号编辑框
	private EditText E_Password;// 密码编辑框

	private EditText E_Password2;// 密码编辑框

	private EditText E_CodeEdittext;// 验证码编辑框
	/**
	 * The running countdown, or null when none is active. The get-code handler starts a new one
	 * only when this is null, and onFinish and the reset paths set it back to null.
	 */
	private MyCount nc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpassword);
		initView();
	}

	private void initView() {
		B_Back = (ImageView) findViewById(R.id.findpass_back);
		B_Regist = (ImageView) findViewById(R.id.findpass_submit);
		B_GetCode = (TextView) findViewById(R.id.findpass_getcode);
		E_Phone = (EditText) findViewById(R.id.findpass_phoneedittext);
		E_Password = (EditText) findViewById(R.id.findpass_passwordedittext);
		E_Password2 = (EditText) findViewById(R.id.findpass_passwordedittext2);
		E_CodeEdittext = (EditText) findViewById(R.id.findpass_codeedittext);
		B_Back.setOnClickListener(this);
		B_Regist.setOnClickListener(this);
		B_GetCode.setOnClickListener(this);
		E_Phone.addTextChangedListener(this);
		E_Password.addTextChangedListener(this);
		E_Password2.addTextChangedListener(this);
		E_CodeEdittext.addTextChangedListener(this);
		// 上次倒计时未结束时继续倒计时
		if (MUtils.startCount < 60000) {
			nc = new MyCount(MUtils.startCount, 1000);
			nc.start();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.findpass_back:// 返回按钮
			finish();
			break;		
		case R.id.findpass_getcode:// 获取验证码按钮
			// 隐藏键盘
			InputMethodManager imm = (InputMethodManager) E_Phone.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// The countdown starts before the phone number is checked, so an invalid number has to
			// cancel it and restore the button by hand below.
			if (nc == null) {
				nc = new MyCount(MUtils.startCount, 1000);
				nc.start();
			}
			if (!MUtils.phoneOK(this, E_Phone.getText().toString())) {
				setBack();
				E_Phone.setBackgroundResource(R.drawable.activity_log_editextbg_no);
				MUtils.toast(this, "请检查输入的手机号码是否正确");
				if (nc != null) {
					nc.cancel();
					// cancel() does not call onFinish, so these lines repeat its reset: startCount
					// goes back to 60000, the button gets its original colour and text and becomes
					// clickable again, and nc is cleared.
					MUtils.startCount = 60 * 1000;
					B_GetCode.setTextColor(Color.parseColor("#0688D3"));
					B_GetCode.setBackgroundResource(R.drawable.activity_log_forgotbg);
					B_GetCode.setText("获取验证码");
					B_GetCode.setClickable(true);
					nc = null;
				}
			} else {
				// Only the phone and a type value are sent here. This call's response does not
				// carry the code; sendCreitResult requests it separately.
				Map<String, String> params = new HashMap<>();
				params.put("mobile", E_Phone.getText().toString());// 手机
				params.put("type", "0");
				new OkHttpRequest.Builder().url("http://203.0.113.10:8080/enjoy-parking//sms/send-create").params(params).post(sendCreitResult);
			}
			break;		
		case R.id.findpass_submit:// 找回密码
			// The code and mobile values are the ones getCodeResult stored. Both default to empty,
			// and an empty code fails the check below, so submit cannot pass until a code has been
			// fetched.
			SharedPreferences preferences = getSharedPreferences("code", MODE_PRIVATE);
			String code = preferences.getString("code", "");
			if (!MUtils.phoneOK(this, E_Phone.getText().toString())) {
				setBack();
				E_Phone.setBackgroundResource(R.drawable.activity_log_editextbg_no);
				MUtils.toast(this, "请检查输入的手机号码是否正确");
			} else if (E_Password.getText().toString().isEmpty() || E_Password.getText().toString().length() < 6) {
				setBack();
				E_Password.setBackgroundResource(R.drawable.activity_log_editextbg_no);
				MUtils.toast(this, "请检查输入的密码是否正确");
			} else if (E_Password2.getText().toString().isEmpty() || E_Password2.getText().toString().length() < 6 || !(E_Password2.getText().toString().equals(E_Password.getText().toString()))) {
				setBack();
				E_Password2.setBackgroundResource(R.drawable.activity_log_editextbg_no);
				MUtils.toast(this, "请检查输入的密码是否正确");
			} else if (E_CodeEdittext.getText().toString().isEmpty() || code.isEmpty() || !(E_CodeEdittext.getText().toString().equals(code))
					|| !E_Phone.getText().toString().equals(preferences.getString("mobile", ""))) {
				setBack();
				E_CodeEdittext.setBackgroundResource(R.drawable.activity_log_editextbg_no);
				MUtils.toast(this, "请检查输入的验证码是否正确");
			} else {
				// The progress dialog opened here is closed by findPasswordResult on success, on
				// failure and on error.
				MUtils.getMyDialog(this);
				MUtils.showDialog();
				Map<String, String> params = new HashMap<>();
				params.put("mobile", E_Phone.getText().toString());// 手机
				params.put("password", E_Password.getText().toString());// 密码
				new OkHttpRequest.Builder().url("http://203.0.113.10:8080/enjoy-parking//auth/register").params(params).post(findPasswordResult);
			}
			break;
		}
	}

	/** 获取验证码处理接口 */
	private ResultCallback<Bean_GetData> sendCreitResult = new ResultCallback<Bean_GetData>() {
		@Override
		public void onError(Request arg0, Exception arg1) {
			MUtils.toast(Activity_FindPassword.this, "获取验证码失败,请检查网络");
		}

		@Override
		public void onResponse(Bean_GetData info) {
			// When the send is refused, the countdown is cancelled and onFinish is called
			// directly, because cancel alone would leave the button disabled. On success, the
			// phone field is read again and the code is fetched with a GET, so an edit made while
			// the send was pending changes the number that is queried.
			if (!info.isSuccess()) {
				MUtils.toast(Activity_FindPassword.this, "获取验证码失败");
				if (nc != null) {
					nc.cancel();
					nc.onFinish();
				}
			} else {
				new OkHttpRequest.Builder().url("http://203.0.113.10:8080/enjoy-parking//sms/get?mobile=" + E_Phone.getText().toString()).get(getCodeResult);
			}
		}
	};
	/** 获取验证码处理接口 */
	private ResultCallback<Bean_GetData> getCodeResult = new ResultCallback<Bean_GetData>() {
		@Override
		public void onError(Request request, Exception e) {
			MUtils.toast(Activity_FindPassword.this, "获取验证码失败,请检查网络");
			// Same manual reset as for an invalid phone, because cancel() does not restore the
			// button.
			if (nc != null) {
				nc.cancel();
				MUtils.startCount = 60 * 1000;
				B_GetCode.setTextColor(Color.parseColor("#0688D3"));
				B_GetCode.setBackgroundResource(R.drawable.activity_log_forgotbg);
				B_GetCode.setText("获取验证码");
				B_GetCode.setClickable(true);
				nc = null;
			}
		}

		@Override
		public void onResponse(Bean_GetData info) {
			// The returned data is kept in the code field and, when non-empty, committed together
			// with the current phone field. A failed or empty response leaves any earlier stored
			// code in place.
			if (info.isSuccess()) {
				code = info.getData();
				if (code != null && code.length() > 0) {
					//保存验证码
					SharedPreferences newpreferences = getSharedPreferences("code", MODE_PRIVATE);
					SharedPreferences.Editor edit = newpreferences.edit();
					edit.putString("code", code);
					edit.putString("mobile", E_Phone.getText().toString());
					edit.commit();
				}
			}
		}
	};
	/**
	 * Written only by getCodeResult; submit reads the stored preference, not this field.
	 */
	private String code;
	/** 找回密码处理接口 */
	private ResultCallback<Bean_Base> findPasswordResult = new ResultCallback<Bean_Base>() {
		@Override
		public void onError(Request request, Exception e) {
			MUtils.closeDialog();
			MUtils.toast(Activity_FindPassword.this, "重置失败，请检查网络错误");
		}

		@Override
		public void onResponse(Bean_Base info) {
			// Success shows a prompt to log in and finishes the activity. Failure keeps the form
			// open so the user can try again.
			if (info.getSuccess()) {
				MUtils.closeDialog();
				MUtils.toast(Activity_FindPassword.this, "重置成功，请登录");
				finish();
			} else {
				MUtils.closeDialog();
				MUtils.toast(Activity_FindPassword.this, "重置失败，请重试");
			}
		}
	};

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any edit in any of the four fields clears the phone, password and code highlights. The
		// confirmation field is then recoloured: red while a non-empty password differs from it,
		// green once they match with at least six characters, and otherwise unchanged. For
		// example, "abc123" against "abc12" is red, and typing "3" turns it green.
		E_Password.setBackgroundResource(R.drawable.activity_log_editextbg_ok);
		E_CodeEdittext.setBackgroundResource(R.drawable.activity_log_editextbg_ok);
		E_Phone.setBackgroundResource(R.drawable.activity_log_editextbg_ok);
		if (E_Password.getText().toString().length() > 0 && !(E_Password.getText().toString().equals(E_Password2.getText().toString()))) {
			E_Password2.setBackgroundResource(R.drawable.activity_log_editextbg_no);
		} else if (E_Password.getText().toString().equals(E_Password2.getText().toString()) && E_Password.getText().toString().length() >= 6 && E_Password.getText().toString().length() >= 6) {
			E_Password2.setBackgroundResource(R.drawable.activity_log_editextbg_ok);
		}
	}

	/**
	 * Clears all four error highlights, so each failed submit marks only the field that failed.
	 */
	private void setBack() {
		E_Password.setBackgroundResource(R.drawable.activity_log_editextbg_ok);
		E_CodeEdittext.setBackgroundResource(R.drawable.activity_log_editextbg_ok);
		E_Phone.setBackgroundResource(R.drawable.activity_log_editextbg_ok);
		E_Password2.setBackgroundResource(R.drawable.activity_log_editextbg_ok);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports this screen's resume and pause to TCAgent.
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	/**
	 * Disables the button as soon as it is constructed, not when it is started. Each tick shows
	 * the whole seconds left and saves the remaining time to MUtils.startCount, and onFinish
	 * re-enables the button and resets the shared value to 60000.
	 */
	class MyCount extends CountDownTimer {
		/**
		 * @param millisInFuture
		 *            总时间
		 * @param countDownInterval
		 *            倒计时间隔
		 */
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			B_GetCode.setTextColor(Color.parseColor("#808080"));
			B_GetCode.setBackgroundResource(R.drawable.activity_log_forget_120s_bg);
			B_GetCode.setClickable(false);
		}

		@Override
		public void onFinish() {
			MUtils.startCount = 60 * 1000;
			B_GetCode.setTextColor(Color.parseColor("#0688D3"));
			B_GetCode.setBackgroundResource(R.drawable.activity_log_forgotbg);
			B_GetCode.setText("获取验证码");
			B_GetCode.setClickable(true);
			nc = null;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the fraction, so 59400 ms shows "59s后重发".
			B_GetCode.setText(millisUntilFinished / 1000 + "s后重发");
			MUtils.startCount = millisUntilFinished;
		}
	}
}

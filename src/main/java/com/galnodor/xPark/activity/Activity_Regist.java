/*
 * Registers a user by phone number: the register button checks the phone, the two password entries
 * and the SMS code on the device, then posts the registration and, if it succeeds, chains
 * invite-code creation and an optional invite relation before finishing. Getting a code takes two
 * requests: sendCreitResult checks the number, then getCodeResult fetches the code and stores it
 * with the mobile in the "code" preferences, which the register check reads. The get-code button
 * is locked by a MyCount countdown that mirrors its remaining time into the static
 * MUtils.startCount, so a reopened screen resumes it. Each failure path cancels the timer and
 * restores the button.
 */
package com.galnodor.xPark.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.tendcloud.tenddata.TCAgent;
import com.galnodor.xPark.R;
import com.galnodor.xPark.bean.Bean_Base;
import com.galnodor.xPark.bean.Bean_GetData;
import com.galnodor.xPark.entity.E_Success;
import com.galnodor.xPark.net.OkHttpRequest;
import com.galnodor.xPark.net.ResultCallback;
import com.galnodor.xPark.utils.MUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * @ClassName Activity_Regist
 * @Description 用户注册Activity
 */
@SuppressLint("ResourceAsColor")
public class Activity_Regist extends Activity implements View.OnClickListener,TextWatcher {
	
	private ImageView B_Back,B_Regist;
	private TextView B_GetCode;
	private EditText E_Phone,E_Password,E_CodeEdittext,E_Password2,E_InviteCode;
    /**
     * Set when a code is fetched; the register check reads the stored preference instead, through
     * a local variable of the same name.
     */
    private String code="";
    /**
     * Non-null while a countdown runs; every reset path sets it back to null so the next get-code
     * click can start a fresh timer.
     */
    private MyCount countTimer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		initView();
	}

	private void initView() {
		B_Back=(ImageView) findViewById(R.id.regist_back);
		B_Regist=(ImageView) findViewById(R.id.regist_regist);
		B_GetCode=(TextView) findViewById(R.id.regist_getcode);
		E_Phone=(EditText) findViewById(R.id.regist_phoneedittext);
		E_Password=(EditText) findViewById(R.id.regist_passwordedittext);
		E_Password2=(EditText) findViewById(R.id.regist_passwordedittext2);
		E_CodeEdittext=(EditText) findViewById(R.id.regist_codeedittext);
		E_InviteCode =(EditText) findViewById(R.id.regist_invitecode);
		
		B_Back.setOnClickListener(this);
		B_Regist.setOnClickListener(this);
		B_GetCode.setOnClickListener(this);
		
		E_Phone.addTextChangedListener(this);
		E_Password.addTextChangedListener(this);
		E_Password2.addTextChangedListener(this);
		E_CodeEdittext.addTextChangedListener(this);
		//上次倒计时未结束时继续倒计时
		if(MUtils.startCount < 1*60*1000){
			// MUtils.startCount holds a full minute (60000) when idle. A lower value means an
			// earlier screen left a countdown running: leaving with 42 s remaining stores 42000,
			// and this timer resumes from 42 s.
			countTimer = new MyCount(MUtils.startCount, 1000);
			countTimer.start();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regist_back:
			this.finish();
			break;

		case R.id.regist_regist:
			// Reads from preferences, so a code fetched during an earlier visit still matches. If
			// nothing is stored, the empty default fails the code check below.
			final String code=getSharedPreferences("code", MODE_PRIVATE).getString("code", "");
			final String codeMobile=getSharedPreferences("code", MODE_PRIVATE).getString("mobile", "");
			//检查手机号码是否正确
			if(!MUtils.phoneOK(this, E_Phone.getText().toString())){
				setBack();
				E_Phone.setBackgroundResource(R.drawable.activity_log_editextbg_no);
				MUtils.toast(this, "请检查输入的手机号码是否正确");
				//重置获取验证码状态
				if(countTimer != null){
					// Cancels the countdown, resets startCount to 60000 and makes the button
					// clickable again, so after correcting the number the user can request a code
					// at once.
					countTimer.cancel();
					MUtils.startCount = 1*60*1000;
					B_GetCode.setTextColor(Color.parseColor("#0688D3"));
					B_GetCode.setBackgroundResource(R.drawable.activity_log_forgotbg);
					B_GetCode.setText("获取验证码");
					B_GetCode.setClickable(true);
					countTimer = null;
				}
				return;
			}
			//检查密码长度6位以上,两次输入密码是否一致
			if(E_Password.getText().toString().isEmpty()||E_Password.getText().toString().length()<6
					||E_Password2.getText().toString().isEmpty()||E_Password2.getText().toString().length()<6
					||!E_Password2.getText().toString().equals(E_Password.getText().toString())){
				// Fails when either entry is empty, shorter than six characters, or the two
				// differ. Only the second password field is marked red.
				setBack();
				E_Password2.setBackgroundResource(R.drawable.activity_log_editextbg_no);
				MUtils.toast(this, "请检查输入的密码是否正确");
				return;
			}
			//检查验证码是否正确
			if(E_CodeEdittext.getText().toString().isEmpty()||code.isEmpty()||
					!E_CodeEdittext.getText().toString().equals(code)
					||!E_Phone.getText().toString().equals(codeMobile)){
				// The typed code must equal the stored code, and the phone must equal the mobile
				// the code was fetched for. Changing the number after fetching a code therefore
				// requires a new code.
				setBack();
				E_CodeEdittext.setBackgroundResource(R.drawable.activity_log_editextbg_no);
				MUtils.toast(this, "请检查输入的验证码是否正确");
				return;
			}
			// The dialog stays open through the whole chain. It closes on a registration error or
			// failure, or at the end of the invite-code steps.
			MUtils.getMyDialog(this);
			MUtils.showDialog();
			// Only mobile and password are sent; the invite code is used after the account exists.
			Map<String, String> params = new HashMap<String, String>();
			params.put("mobile", E_Phone.getText().toString());
			params.put("password", E_Password.getText().toString());
			new OkHttpRequest.Builder()
			.url("http://203.0.113.10:8080/enjoy-parking//auth/register")
			.params(params).post(registResult);//发送注册请求
			break;
		case R.id.regist_getcode:
			//收起输入法
            InputMethodManager imm = (InputMethodManager) E_Phone.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard so the toast and countdown label are visible.
            imm.hideSoftInputFromWindow(E_Phone.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			//检查手机号码是否正确
			if(!MUtils.phoneOK(this, E_Phone.getText().toString())){
				setBack();
				E_Phone.setBackgroundResource(R.drawable.activity_log_editextbg_no);
				MUtils.toast(this, "请检查输入的手机号码是否正确");
				return;
			}
            // The timer starts before the request is sent, so the button locks immediately; the
            // failure callbacks undo this.
            if (countTimer == null) {
    			countTimer = new MyCount(MUtils.startCount, 1000);
    			countTimer.start();
    		}
			//请求验证码，type 1 表示注册
			Map<String, String> params1 = new HashMap<String, String>();
			params1.put("mobile", E_Phone.getText().toString());
			params1.put("type", "1");
			new OkHttpRequest.Builder()
			.url("http://203.0.113.10:8080/enjoy-parking//sms/send-create")
			.params(params1).post(sendCreitResult);//发送获取验证码请求
			break;
		}
	}
	/**
	 * Step one of fetching a code. Errcode 4001 means the number is already registered and stops
	 * the flow with a reset. Any other response moves on to the GET that delivers the code.
	 */
	private ResultCallback<Bean_GetData> sendCreitResult = new ResultCallback<Bean_GetData>() {//发送注册验证码请求
		@Override
		public void onError(Request request, Exception e) {
			MUtils.toast(Activity_Regist.this, "获取验证码失败,请检查网络");
			if(countTimer != null){
				countTimer.cancel();
				MUtils.startCount = 1*60*1000;
				B_GetCode.setTextColor(Color.parseColor("#0688D3"));
				B_GetCode.setBackgroundResource(R.drawable.activity_log_forgotbg);
				B_GetCode.setText("获取验证码");
				B_GetCode.setClickable(true);
				countTimer = null;
			}
		}

		@Override
		public void onResponse(Bean_GetData response) {
			if(response.getErrcode()==4001){
				MUtils.toast(Activity_Regist.this, "此手机已绑定过注册帐号");
				if(countTimer != null){
					countTimer.cancel();
					MUtils.startCount = 1*60*1000;
					B_GetCode.setTextColor(Color.parseColor("#0688D3"));
					B_GetCode.setBackgroundResource(R.drawable.activity_log_forgotbg);
					B_GetCode.setText("获取验证码");
					B_GetCode.setClickable(true);
					countTimer = null;
				}
			}else {
				//发送验证码
				new OkHttpRequest.Builder()
				.url("http://203.0.113.10:8080/enjoy-parking//sms/get?mobile=" + E_Phone.getText().toString())
				.get(getCodeResult);
			}
		}
	}; 
	/**
	 * Step two. A successful, non-empty result is saved together with the phone number that was
	 * typed at that moment. An unsuccessful or empty response leaves the stored values unchanged
	 * and the countdown running.
	 */
	private ResultCallback<Bean_GetData> getCodeResult = new ResultCallback<Bean_GetData>() {//获取注册验证码请求
		@Override
		public void onError(Request request, Exception e) {
			MUtils.toast(Activity_Regist.this, "获取验证码失败,请检查网络");
			if(countTimer != null){
				countTimer.cancel();
				MUtils.startCount = 1*60*1000;
				B_GetCode.setTextColor(Color.parseColor("#0688D3"));
				B_GetCode.setBackgroundResource(R.drawable.activity_log_forgotbg);
				B_GetCode.setText("获取验证码");
				B_GetCode.setClickable(true);
				countTimer = null;
			}
		}

		@Override
		public void onResponse(Bean_GetData response) {
			  if (response.isSuccess()) {
				  code=response.getData();
				  if(code != null && code.length() > 0){
					  SharedPreferences sp = getSharedPreferences("code", MODE_PRIVATE);
					  SharedPreferences.Editor ed = sp.edit();
					  ed.putString("code", code);
					  ed.putString("mobile", E_Phone.getText().toString());
					  // commit writes synchronously, so the value is in place before any later
					  // register click reads it.
					  ed.commit();
				  }
			  }
		}
	};
	/**
	 *注册请求
	 */
	private ResultCallback<Bean_Base> registResult = new ResultCallback<Bean_Base>() {
		// On a network error the dialog closes and the countdown is reset, so a new code can be
		// requested.
		@Override
		public void onError(Request request, Exception e) {
			MUtils.closeDialog();
			if(countTimer != null){
				countTimer.cancel();
				MUtils.startCount = 1*60*1000;
				B_GetCode.setTextColor(Color.parseColor("#0688D3"));
				B_GetCode.setBackgroundResource(R.drawable.activity_log_forgotbg);
				B_GetCode.setText("获取验证码");
				B_GetCode.setClickable(true);
				countTimer = null;
			}
			MUtils.toast(Activity_Regist.this, "注册失败，请检查网络错误");
		}

		@Override
		public void onResponse(Bean_Base response) {
			// On success the dialog stays open and creatInviteCode runs next. On failure the
			// dialog closes and the user stays on the form.
			if (response.getSuccess()) {
				creatInviteCode();
			}else {
				MUtils.closeDialog();
				MUtils.toast(Activity_Regist.this, "注册失败，请重试");
			}
		}
	};
	/**
	 * The constructor greys out and disables the button as soon as a timer is created, including a
	 * resumed one from initView.
	 */
	class MyCount extends CountDownTimer{
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			B_GetCode.setTextColor(Color.parseColor("#808080"));
			B_GetCode.setBackgroundResource(R.drawable.activity_log_forget_120s_bg);
			B_GetCode.setClickable(false);
		}

		@Override
		public void onFinish() {
			// Resetting startCount to the full minute keeps the next initView from resuming a
			// finished countdown.
			MUtils.startCount = 1*60*1000;
			B_GetCode.setTextColor(Color.parseColor("#0688D3"));
			B_GetCode.setBackgroundResource(R.drawable.activity_log_forgotbg);
			B_GetCode.setText("获取验证码");
			B_GetCode.setClickable(true);
			countTimer = null;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 59400 ms left shows as 59.
			B_GetCode.setText(""+(millisUntilFinished / 1000)+"s后重发");	
			// Storing the remaining time lets a reopened activity continue from here.
			MUtils.startCount = millisUntilFinished;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	/**
	 * Runs for edits in the phone, both password and code fields, but not the invite code field.
	 * It clears the red marks on three fields, then colours the second password field. It turns
	 * red when the first password is non-empty and the two differ, and green when they match with
	 * six or more characters. Any other case, such as matching three-character entries, keeps its
	 * previous background.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		E_Password.setBackgroundResource(R.drawable.activity_log_editextbg_ok);
		E_CodeEdittext.setBackgroundResource(R.drawable.activity_log_editextbg_ok);
		E_Phone.setBackgroundResource(R.drawable.activity_log_editextbg_ok);
		if(E_Password.getText().toString().length()>0&&
				!E_Password.getText().toString().equals(E_Password2.getText().toString())){
			E_Password2.setBackgroundResource(R.drawable.activity_log_editextbg_no);
		}else if(E_Password.getText().toString().equals(E_Password2.getText().toString())
				&&E_Password.getText().toString().length()>=6&&E_Password.getText().toString().length()>=6){
			E_Password2.setBackgroundResource(R.drawable.activity_log_editextbg_ok);
		}
	}
	@Override
	public void afterTextChanged(Editable s) {
	}
	
	/**
	 * 恢复所有输入框的正常背景
	 */
	private void setBack(){
		E_Password.setBackgroundResource(R.drawable.activity_log_editextbg_ok);
		E_CodeEdittext.setBackgroundResource(R.drawable.activity_log_editextbg_ok);
		E_Phone.setBackgroundResource(R.drawable.activity_log_editextbg_ok);
		E_Password2.setBackgroundResource(R.drawable.activity_log_editextbg_ok);
	}
	/*******************产生邀请码，成功后提交邀请关系*/
	private int retry=0;
	/**
	 * The account already exists at this point, so every outcome ends with the "registration
	 * succeeded" toast and finish. A successful parsed response continues to sendInviteCode. A
	 * network error reruns this method while retry is below 3, giving up to four attempts in
	 * total.
	 */
	private void creatInviteCode() {
		OkHttpUtils.post().tag(this)
				.url("http://203.0.113.10:8080/sharepark/user/updateInvideCode.action")
				.addParams("mobile", E_Phone.getText()+"")
				.build()
				.execute(new StringCallback() {
						@Override
						public void onResponse(String arg0) {
							E_Success success = new Gson().fromJson(arg0, E_Success.class);
							if (success.getSuccess()) {
								sendInviteCode();
							} else {
								MUtils.closeDialog();
								MUtils.toast(Activity_Regist.this, "注册成功，请登录");
								Activity_Regist.this.finish();
							}
						}

						@Override
						public void onError(Call arg0, Exception arg1) {
							//失败时最多重试3次
							if (retry < 3) {
								creatInviteCode();
								retry++;
							} else {
								MUtils.closeDialog();
								MUtils.toast(Activity_Regist.this, "注册成功，请登录");
								Activity_Regist.this.finish();
							}
						}
					});
	}
	private void sendInviteCode() {
		// The relation request is sent only when an invite code was typed. Its response and its
		// error end the same way.
		if (!TextUtils.isEmpty(E_InviteCode.getText()+"")) {
			OkHttpUtils.post().url("http://203.0.113.10:8080/sharepark/relation/addrelation.action").tag(this)
					.addParams("mobil", E_Phone.getText()+"")
					.addParams("invideCode", E_InviteCode.getText()+"")
					.build()
					.execute(new StringCallback() {
						@Override
						public void onResponse(String arg0) {
							MUtils.closeDialog();
							MUtils.toast(Activity_Regist.this, "注册成功，请登录");
							Activity_Regist.this.finish();
						}

						@Override
						public void onError(Call arg0, Exception arg1) {
							MUtils.closeDialog();
							MUtils.toast(Activity_Regist.this, "注册成功，请登录");
							Activity_Regist.this.finish();
						}
					});
		} else {
			MUtils.closeDialog();
			MUtils.toast(Activity_Regist.this, "注册成功，请登录");
			Activity_Regist.this.finish();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// TCAgent page tracking; each onResume is paired with the onPause below.
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending OkHttpUtils requests tagged with this activity, which are the
		// invite-code requests. This stops their callbacks from running after the screen is gone.
		OkHttpUtils.getInstance().cancelTag(this);
	}
}

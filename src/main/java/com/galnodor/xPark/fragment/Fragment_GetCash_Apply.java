/*
 * Lets the user request a cash withdrawal, and shows the balance and the bank account the money
 * would go to. getMoney fills the balance field and the field for balance plus frozen money, and
 * getAccount shows a masked account line. Both post the phone number from MyApplication and run on
 * creation and whenever the fragment is shown again. The apply button requires a non-empty amount;
 * apply parses it as a double, posts it, and reports the outcome only as a toast.
 */
package com.galnodor.xPark.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galnodor.xPark.R;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.entity.E_Account;
import com.galnodor.xPark.entity.E_Money;
import com.galnodor.xPark.entity.E_Success;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**　申请到账
 * 
 */
public class Fragment_GetCash_Apply extends Fragment{
	private  View F_View ;
	
	private TextView tv_money,tv_balance,tv_account;
	private EditText et_tixian ;
	private View btn_apply;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		F_View= inflater.inflate(R.layout.fragment_getcash_apply, null);
		initView();
		setView();
		getAccount();
		getMoney();
		return F_View;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
	
	private void initView(){
		tv_money=(TextView) F_View.findViewById(R.id.gc_apply_money);
		tv_balance=(TextView) F_View.findViewById(R.id.gc_apply_balance);
		tv_account =(TextView) F_View.findViewById(R.id.gc_apply_account);
		et_tixian=(EditText) F_View.findViewById(R.id.gc_apply_tixian);
		btn_apply =F_View.findViewById( R.id.gc_apply_apply);
	}

	private void setView(){
		btn_apply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty text stops here; text that is present but not a number is caught later in
				// apply.
				if (!TextUtils .isEmpty(et_tixian.getText().toString())) {
					apply();
				}else {
					Toast.makeText(MyApplication.getInstance(), "请输入提取额度", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	}
	
	/** 申请提取余额 */
	private void apply(){
		double balance;
		try {
			// For example "12.5" parses to 12.5, while "abc" throws, shows the same prompt and
			// sends no request.
			balance = Double.parseDouble(et_tixian.getText().toString());
		} catch (NumberFormatException e) {
			Toast.makeText(MyApplication.getInstance(), "请输入提取额度", Toast.LENGTH_SHORT).show();
			return;
		}
		OkHttpUtils.post().url("http://203.0.113.1:8080/sharepark/drawcashInfo/insertDrawcashInfo.action")
		.addParams("mobil", MyApplication.getPhone(getActivity()))
		.addParams("balance", balance+"")
		.tag(getActivity())
		.build().execute(new StringCallback() {
			
			@Override
			public void onResponse(String response) {
				E_Success success = new Gson().fromJson(response, E_Success.class);
				// Any false flag shows the insufficient-balance message, whatever the server's
				// reason.
				if (success.getSuccess()) {
					Toast.makeText(MyApplication.getInstance(), "申请成功！", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(MyApplication.getInstance(), "申请失败,余额不足！", Toast.LENGTH_SHORT).show();
				}
		}
		
		@Override
		public void onError(Call call, Exception e) {
			Toast.makeText(MyApplication.getInstance(), "连接失败,请重试！", Toast.LENGTH_SHORT).show();
		}
	});
}

	/** 获取 银行卡*/
	private void getAccount() {
		OkHttpUtils.post()
				.url("http://203.0.113.1:8080/sharepark/Bank/selectByUserid.action")
				.tag(this) 
				.addParams("mobil", MyApplication.getPhone(getActivity()))
				.build()
				.execute(new StringCallback() {
					
					@Override
					public void onResponse(String response) {
						E_Account account = new Gson().fromJson(response,
								E_Account.class);
						if (account.getResult() != null) {
							// Builds the bank name, a dash, the first character of the account
							// name, "**", two spaces, then the full number. For example, bank "X
							// Bank", name "Ab" and number "1234" give "X Bank-A**  1234".
							tv_account.setText(account.getResult().getBankname()+ 
									"-"+
									account.getResult().getAccountname().substring(0, 1)
									+ "**"+
									"  "
									+ account.getResult().getAccountnumber());
						} else {
							// A missing account and a failed request both leave the line blank.
							tv_account.setText("");
						}
					}
					
					@Override
						public void onError(Call call, Exception e) {
							tv_account.setText("");
						}
				});
		
	}

	/** 获取各项金额  */
	private void getMoney() {
		OkHttpUtils.post()
		.url("http://203.0.113.1:8080/sharepark/account/selectByUserid.action")
		.tag(this) 
		.addParams("mobil", MyApplication.getPhone(getActivity()))
		.build()
		.execute(new StringCallback() {
			@Override
			public void onResponse(String response) {
				E_Money account = new Gson().fromJson(response,
						E_Money.class);
				// tv_balance shows the balance alone, while tv_money shows the value of balance +
				// freezeMoney.
				tv_balance.setText(account.getResult().getBalance()+"");
				tv_money.setText((account.getResult().getBalance()
						+account.getResult().getFreezeMoney())+"");
			}
			@Override
			public void onError(Call call, Exception e) {
				Toast.makeText(MyApplication.getInstance(), "连接失败,请重试！", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Cancels the pending getMoney and getAccount calls tagged with this fragment; apply
			// is tagged with the activity and keeps running.
			OkHttpUtils.getInstance().cancelTag(this);
			getMoney();
			getAccount();
			
		}
	}

}

/*
 * Shows the user's saved bank account in five text fields and lets the user set it or delete it.
 * getAll posts the phone number from MyApplication and fills the fields from the parsed E_Account
 * result. It runs when the view is created, whenever the fragment is shown again, and when the
 * set-account screen returns with request code 1. The delete button lazily builds one confirmation
 * dialog, and its positive button calls remove, which posts the same phone number and, on a true
 * success flag, empties the fields through removeAll.
 */
package com.galnodor.xPark.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galnodor.xPark.R;
import com.galnodor.xPark.activity.Activity_GetCash_SetAccount;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.entity.E_Account;
import com.galnodor.xPark.entity.E_Success;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 设置账户和修改账户
 * 
 * 银行账户：有则显示，无则需设置；
 *
 */
public class Fragment_GetCash_Account extends Fragment {
	/**
	 * Root view inflated in onCreateView; initView looks up every child from it, so it must be set
	 * before initView runs.
	 */
	private View F_View;

	private View B_DeleteAccount, B_SetAccount;
	/**
	 * Built on the first delete click and reused for later clicks.
	 */
	private Dialog deleteDialog;
	
	// 银行卡信息
	private EditText et_number, et_name, et_bank, et_area, et_bankarea;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initView must run before initData, because initData attaches listeners to the views
		// initView found; getAll comes last so the fields exist before its response can arrive.
		F_View = inflater.inflate(R.layout.fragment_getcash_account, null);
		initView();
		initData();
		getAll();
		return F_View;
	}

	/**
	 * Left empty, so nothing is written to the bundle; the account data is fetched from the server
	 * again instead.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	private void initView() {
		B_SetAccount = F_View.findViewById(R.id.account_setaccount);
		B_DeleteAccount = F_View.findViewById(R.id.account_accountdelete);

		et_name = (EditText) F_View.findViewById(R.id.gc_account_name);
		et_bank = (EditText) F_View.findViewById(R.id.gc_account_bank);
		et_number = (EditText) F_View.findViewById(R.id.gc_account_number);
		et_area = (EditText) F_View.findViewById(R.id.gc_account_area);
		et_bankarea = (EditText) F_View.findViewById(R.id.gc_account_bank_areaname);
	}

	private void initData() {
		// Request code 1 is the value onActivityResult checks before refreshing.
		B_SetAccount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 打开设置账户页面
				startActivityForResult(new Intent(getActivity(),
						Activity_GetCash_SetAccount.class),1);
			}
		});
		
		B_DeleteAccount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 确认删除？账户
				if (deleteDialog==null) {
					deleteDialog=getDialog();
				}
				deleteDialog.show();
			}
		});
	}
	

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Drops any getAll request still pending under this fragment's tag, so an older
			// response cannot land after the fresh one started here.
			OkHttpUtils.getInstance().cancelTag(this);
			getAll();
		}
	}

	/** 提示对话框 */
	private AlertDialog getDialog() {
		DialogInterface.OnClickListener dialogOnclicListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only the positive button calls remove; the negative button reaches the default
				// branch, and the dialog simply closes.
				switch (which) {
				case Dialog.BUTTON_POSITIVE: // "确认"按钮删除账户
					remove();
					break;
				default:
					break;
				}

			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("是否确认删除?");
		builder.setPositiveButton("确认", dialogOnclicListener);
		builder.setNegativeButton("取消", dialogOnclicListener);
		return builder.create();
	}

	
	/** 获取银行账户信息 */
	private void getAll() {
		// Tagged with this fragment so onHiddenChanged can cancel it before starting a new lookup.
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
						// A null result means no account is stored; the fields are not cleared
						// here and keep whatever text they already hold.
						if (account.getResult()!=null) {
							et_name.setText(account.getResult().getAccountname());
							et_number.setText(account.getResult().getAccountnumber());
							et_bank.setText(account.getResult().getBankname());
							et_area.setText(account.getResult().getBankplace());
							et_bankarea.setText(account.getResult().getSubbank());
						}
					}

					@Override
					public void onError(Call call, Exception e) {
						Toast.makeText(MyApplication.getInstance(), "连接失败,请重试！", Toast.LENGTH_SHORT).show();
					}
				});

	}

	/** 删除银行账户信息 */
	private void remove() {
		// Tagged with the activity rather than the fragment, so cancelTag(this) in onHiddenChanged
		// does not cancel this request.
		OkHttpUtils.post().url("http://203.0.113.1:8080/sharepark/Bank/delete.action")
		.addParams("mobil", MyApplication.getPhone(getActivity()))
		.tag(getActivity())
		.build().execute(new StringCallback() {
			
			@Override
			public void onResponse(String response) {
				E_Success success = new Gson().fromJson(response, E_Success.class);
				// The parsed success flag alone decides the outcome; the fields are only emptied
				// when the server reports success.
				if (success.getSuccess()) {
					removeAll();
					Toast.makeText(MyApplication.getInstance(), "删除成功！", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(MyApplication.getInstance(), "删除失败,请重试！", Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onError(Call call, Exception e) {
				Toast.makeText(MyApplication.getInstance(), "连接失败,请重试！", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Clears each field's Editable in place, leaving the EditText objects and their listeners
	 * unchanged.
	 */
	private void removeAll(){
		et_area.getText().clear();
		et_bank.getText().clear();
		et_bankarea.getText().clear();
		et_name.getText().clear();
		et_number.getText().clear();
	}

	/**
	 * 用于设置成功后调用该页的方法，刷新数据；
	 */
	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the request code is checked, so any result code from the set-account screen,
		// including a cancel, triggers a reload.
		if (requestCode==1) {
			getAll();
		}
	}
	
}

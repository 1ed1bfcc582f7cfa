/*
 * A staff-management screen for the park whose name comes from the host activity's intent extras
 * under "name". It loads that park's list, searches one record by invite code, links the found
 * record through guanlian, and unlinks a listed record through noguanlian. onCreateView runs
 * initView to find the views, then setView to wire the listeners, build the adapter and make the
 * first getAllBan request. The adapter and getAllBan share the `data` list. A successful link or
 * unlink, and showing the fragment again, each call getAllBan. The three search-result views are
 * hidden whenever the search box empties, a search fails, or a link succeeds.
 */
package com.galnodor.xPark.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galnodor.xPark.R;
import com.galnodor.xPark.adapter.CommonAdapter;
import com.galnodor.xPark.adapter.ListView_ViewHolder;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.entity.E_BanBeSearch;
import com.galnodor.xPark.entity.E_GetAllBan;
import com.galnodor.xPark.entity.E_Success;
import com.galnodor.xPark.utils.MUtils;
import com.galnodor.xPark.view.ListViewForScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Fragment_Admin_StaffManager extends Fragment{

	private View F_View;
	private ListViewForScrollView mlv;
	private TextView tvSVName,tvSVInviteCode,tvGuanlian;
	private EditText etSearch;
	private View vSearch;
	
	/**
	 * The adapter keeps a reference to `data`, so getAllBan must clear and refill that same list
	 * in place; assigning a new list would leave the adapter showing the old rows.
	 */
	private CommonAdapter<E_GetAllBan.Result> mAdapter;
	private List<E_GetAllBan.Result> data;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's layout parameters are not resolved against
		// the container.
		F_View = inflater.inflate(R.layout.fragment_admin_staffmanager, null);
		initView();
		// Must follow initView, because every listener and request callback set up here
		// dereferences the view fields it assigns.
		setView();
		return F_View;
	}
	
	private void initView() {
		mlv = (ListViewForScrollView) F_View.findViewById(R.id.list);
		tvSVName = (TextView) F_View.findViewById(R.id.searchview_name);
		tvSVInviteCode = (TextView) F_View.findViewById(R.id.searchview_invitecode);
		tvGuanlian = (TextView) F_View.findViewById(R.id.searchview_guanlian);
		etSearch = (EditText) F_View.findViewById(R.id.searchedittext);
		vSearch = F_View.findViewById(R.id.searchbtn);
	}

	private void setView() {
		// Builds the adapter before getAllBan below, since that request's callback writes into
		// `data` and `mAdapter`.
		setLV();
		
		tvGuanlian.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Links the invite code shown in the search result rather than the edit text, so
				// the link acts on the record the last successful search returned even if the box
				// was edited since.
				guanlian(tvSVInviteCode.getText().toString());
			}
		});
		
		vSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(etSearch.getText().toString())){
					MUtils.toast(MyApplication.getInstance(), "请输入要查询的邀请码！");
				}else{
					searchBan(etSearch.getText().toString());
				}
			}
		});
		
		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				// Once the box is emptied, the previous result and its link button are hidden, so
				// a stale result cannot be linked.
				if(etSearch.getText().toString().isEmpty()){
					tvSVInviteCode.setText("") ;
					tvSVName.setText("");
					tvSVInviteCode.setVisibility(View.INVISIBLE);
					tvSVName.setVisibility(View.INVISIBLE);
					tvGuanlian.setVisibility(View.INVISIBLE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action with non-empty text searches. Returning false
				// reports the action as not consumed.
				if (actionId == EditorInfo.IME_ACTION_SEARCH && !etSearch.getText().toString().isEmpty()) {
					searchBan(etSearch.getText().toString());
				}
				return false;
			}
		});
		getAllBan();
	}

	private void setLV() {
		data = new ArrayList<E_GetAllBan.Result>();
		mAdapter = new CommonAdapter<E_GetAllBan.Result>(getActivity(),data , R.layout.item_lv_staffmanager) {
			@Override
			public void convert(ListView_ViewHolder helper,final E_GetAllBan.Result item) {
				helper.setText(R.id.name, item.getName());
				helper.setText(R.id.invitecode, item.getInvideCode());
				helper.setOnClickListener(R.id.beornobe, new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!TextUtils.isEmpty(item.getInvideCode())){
							noguanlian(item.getInvideCode());
						}
					}
				});
			}
		};
		mlv.setAdapter(mAdapter);
	}
	
	private void searchBan(String inviteCode) {
		// Posts the invite code. A non-null result clears the result views, makes them visible and
		// fills in the returned code and name. A null result or a connection error hides them and
		// shows a toast.
		OkHttpUtils.post().tag(getActivity())
		.url("http://203.0.113.10:8080/sharepark/user/selectOne.action")
		.addParams("invideCode", inviteCode)
			.build().execute(new StringCallback() {
				@Override
				public void onResponse(String arg0) {
					E_BanBeSearch banBeSearch=new Gson().fromJson(arg0, E_BanBeSearch.class);
					if(banBeSearch.getResult()!=null){
						tvSVInviteCode.setText("") ;
						tvSVName.setText("");
						tvSVInviteCode.setVisibility(View.VISIBLE);
						tvSVName.setVisibility(View.VISIBLE);
						tvGuanlian.setVisibility(View.VISIBLE);
						tvSVInviteCode.setText(banBeSearch.getResult().getInvideCode()) ;
						tvSVName.setText(banBeSearch.getResult().getName());
					}else{
						tvSVInviteCode.setText("") ;
						tvSVName.setText("");
						tvSVInviteCode.setVisibility(View.INVISIBLE);
						tvSVName.setVisibility(View.INVISIBLE);
						tvGuanlian.setVisibility(View.INVISIBLE);
						MUtils.toast(MyApplication.getInstance(), "查询失败，请重试！");
					}
				}
				
				@Override
				public void onError(Call arg0, Exception arg1) {
					tvSVInviteCode.setText("") ;
					tvSVName.setText("");
					tvSVInviteCode.setVisibility(View.INVISIBLE);
					tvSVName.setVisibility(View.INVISIBLE);
					tvGuanlian.setVisibility(View.INVISIBLE);
					MUtils.toast(MyApplication.getInstance(), "连接失败，请重试！");
				}
			});
	}
	
	private void getAllBan() {
		// Posts the park name read from the activity's intent extras, so those extras must be
		// present. A non-null result replaces the rows in place. A null result leaves the list as
		// it was without a message.
		OkHttpUtils.post().tag(getActivity())
		.url("http://203.0.113.10:8080/sharepark/user/selectByparkid.action")
		.addParams("parkname", getActivity().getIntent().getExtras().getString("name"))
		.build() .execute(new StringCallback() {
			@Override
			public void onResponse(String arg0) {
				E_GetAllBan getAllBan=new Gson().fromJson(arg0, E_GetAllBan.class);
				if(getAllBan.getResult()!=null){
					data.clear();
					data.addAll(getAllBan.getResult());
					mAdapter.notifyDataSetChanged();
				}
			}
			
			@Override
			public void onError(Call arg0, Exception arg1) {
				MUtils.toast(MyApplication.getInstance(), "连接失败，请重试！");
			}
		});
	}
	
	private void guanlian(String inviteCode) {
		// Sends the park name, the invite code and the phone stored by MyApplication. On success
		// it hides the result, clears the search box and reloads the list.
		OkHttpUtils.post().tag(getActivity())
		.url("http://203.0.113.10:8080/sharepark/Park/updateUserid.action")
		.addParams("name", getActivity().getIntent().getExtras().getString("name"))
		.addParams("invideCode", inviteCode)
		.addParams("mobile", MyApplication.getPhone(MyApplication.getInstance()))
			.build() .execute(new StringCallback() {
				@Override
				public void onResponse(String arg0) {
					E_Success success=new Gson().fromJson(arg0,E_Success.class);
					if(success.getSuccess()){
						MUtils.toast(MyApplication.getInstance(), "关联成功！");
						tvSVInviteCode.setText("") ;
						tvSVName.setText("");
						tvSVInviteCode.setVisibility(View.INVISIBLE);
						tvSVName.setVisibility(View.INVISIBLE);
						tvGuanlian.setVisibility(View.INVISIBLE);
						// Clearing the text also fires the TextWatcher, which hides the same views
						// again; that repeats this state and changes nothing.
						etSearch.setText("");
						getAllBan();
					}else{
						MUtils.toast(MyApplication.getInstance(), "关联失败！");
					}
				}
				
				@Override
				public void onError(Call arg0, Exception arg1) {
					MUtils.toast(MyApplication.getInstance(), "连接失败，请重试！");
				}
			});
	}
	
	private void noguanlian(String inviteCode) {
		// Sends the same three parameters as guanlian, for the row's code. On success only the
		// list is reloaded, because the search result area is not involved.
		OkHttpUtils.post().tag(getActivity())
		.url("http://203.0.113.10:8080/sharepark/Park/updatenull.action")
		.addParams("name", getActivity().getIntent().getExtras().getString("name"))
		.addParams("invideCode",inviteCode)
		.addParams("mobile", MyApplication.getPhone(MyApplication.getInstance()))
			.build() .execute(new StringCallback() {
				@Override
				public void onResponse(String arg0) {
					E_Success success=new Gson().fromJson(arg0,E_Success.class);
					if(success.getSuccess()){
						MUtils.toast(MyApplication.getInstance(), "解除成功！");
						getAllBan();
					}else{
						MUtils.toast(MyApplication.getInstance(), "解除失败！");
					}
				}
				
				@Override
				public void onError(Call arg0, Exception arg1) {
					MUtils.toast(MyApplication.getInstance(), "连接失败，请重试！");
				}
			});
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When a show/hide transaction reveals the fragment again, onCreateView does not run, so
		// the list is refreshed here.
		if (!hidden) {
			getAllBan();
		}
	}
}

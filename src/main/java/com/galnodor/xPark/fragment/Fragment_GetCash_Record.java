/*
 * Lists the user's past withdrawal requests and hands a tapped one to another fragment. setLV
 * binds a single list to a CommonAdapter whose rows show amount, bank name with account number,
 * and the formatted endtime. getData posts the phone number, replaces that list's contents in
 * place, and notifies the adapter. Tapping a row stores its drawid in MyApplication.record_drawID,
 * then asks the hosting Activity_GetCash to show another fragment.
 */
package com.galnodor.xPark.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galnodor.xPark.R;
import com.galnodor.xPark.activity.Activity_GetCash;
import com.galnodor.xPark.adapter.CommonAdapter;
import com.galnodor.xPark.adapter.ListView_ViewHolder;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.entity.E_MoneyDetails;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**　申请记录： 点击查看明细
 * 
 */
public class Fragment_GetCash_Record extends Fragment{
    private  View F_View ;
	
	private ListView mlv;
	private CommonAdapter<E_MoneyDetails.Result> mAdapter;
	/**
	 * Same list instance the adapter was built with; getData must change it in place, because
	 * assigning a new list would leave the adapter on the old one.
	 */
	private List<E_MoneyDetails.Result> data ;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		F_View= inflater.inflate(R.layout.fragment_getcash_record, null);
		initView();
		initData();
		getData();
		return F_View;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	private void initView(){
		mlv = (ListView)F_View.findViewById(R.id.listView);  
		
	}

	private void initData(){
		setLV();
		
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Cancels an earlier list request still pending under this fragment's tag, then
			// reloads.
			OkHttpUtils.getInstance().cancelTag(this);
			getData();
		}
	}
	
	/** 设置界面 */
	private void setLV(){
		data = new ArrayList<E_MoneyDetails.Result>();
		mAdapter= new CommonAdapter<E_MoneyDetails.Result>
		(getActivity(), data, R.layout.item_record_listview) {
			
			@Override
			public void convert(ListView_ViewHolder helper, E_MoneyDetails.Result item) {
				helper.setText(R.id.yuan,item.getMoney()+"");
				helper.setText(R.id.bank,item.getBank().getBankname()+ "  *  "+  item.getBank().getAccountnumber());
				// endtime is used as epoch milliseconds and formatted in the device's default time
				// zone.
				helper.setText(R.id.time,new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(item.getEndtime())));
			}
		};
		mlv.setAdapter(mAdapter);
		mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The cast requires the host to be Activity_GetCash; any other host throws
				// ClassCastException.
				Activity_GetCash activity = (Activity_GetCash) getActivity();
				// 先记录提现编号，明细页显示时据此加载
				MyApplication.record_drawID=data.get(position).getDrawid();
				activity.showFragment(305419896);
			}
		});
	}
	
	/** 获取数据 */
	private void getData(){
		OkHttpUtils.post().url("http://203.0.113.1:8080/sharepark/drawcashInfo/selectByuserid.action")
		.tag(this).addParams("mobil", MyApplication.getPhone(getActivity())).build().execute(new StringCallback() {
			@Override
			public void onResponse(String response) {
			E_MoneyDetails moneyDetails  = new Gson().fromJson(response, E_MoneyDetails.class);
			// A null or empty result leaves the rows already on screen as they were.
			if (moneyDetails.getResult()!=null&&moneyDetails.getResult().size()>0) {
				data.clear();
				data.addAll(moneyDetails.getResult());
				mAdapter.notifyDataSetChanged();
			}
			}
			@Override
			public void onError(Call call, Exception e) {
				// The callback can arrive after the fragment has detached, when getActivity
				// returns null, so the toast is shown only while attached.
				if (getActivity() != null) {
					Toast.makeText(getActivity(), "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
}

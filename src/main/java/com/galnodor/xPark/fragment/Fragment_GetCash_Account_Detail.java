/*
 * Shows the application time and the withdrawal time for one cash withdrawal, chosen through the
 * static MyApplication.record_drawID. getData posts that id, parses E_RecordTimeDetail, reveals
 * the application row with endtime, and reveals the withdrawal row only when finaltime differs.
 * Hiding the fragment sets both rows back to GONE, so the record shown next starts with no rows
 * from the previous one.
 */
package com.galnodor.xPark.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galnodor.xPark.R;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.entity.E_RecordTimeDetail;
import com.galnodor.xPark.utils.MUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**　账户明细（详情）界面,显示各个进度
 * 申请时间：申请成功的时间
 * 提现时间：审核成功的时间
 *
 */
public class Fragment_GetCash_Account_Detail extends Fragment{
	private  View F_View ;

	private  TextView tvSQTime ,tvTXTime ;
	
	private View SQView , TXView; 
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		F_View= inflater.inflate(R.layout.fragment_record_detail, null);
		initView();
		setView();
		return F_View;
	}

	/** 初始化控件 */
	private void initView(){
		tvSQTime =(TextView) F_View.findViewById(R.id.sqtime); 
		tvTXTime =(TextView) F_View.findViewById(R.id.txtime);

		SQView =  F_View.findViewById(R.id.shenqing); 
		TXView =  F_View.findViewById(R.id.tixian);
	}

	/** 初始化控件操作界面*/
	private void setView(){
		// Only this first load checks for an empty id; onHiddenChanged calls getData without the
		// check.
		if (!MyApplication.record_drawID.isEmpty()) {
			getData();
		}
	}
	
	/** 获取数据 */
	private void getData(){
		OkHttpUtils.post().tag(getActivity()).url("http://203.0.113.1:8080/sharepark/drawcash/selectdrawid.action")
		.addParams("drawid", MyApplication.record_drawID)
		.build().execute(new StringCallback() {
			@Override
			public void onResponse(String response) {
				E_RecordTimeDetail recordTimeDetail = new Gson().fromJson(response, E_RecordTimeDetail.class);
				// With a null success object, both rows keep their current visibility, which is
				// GONE after a hide.
				if (recordTimeDetail.getSuccess()!=null) {
					SQView.setVisibility(View.VISIBLE);
					tvSQTime.setText(recordTimeDetail.getSuccess().getEndtime());
					//如果审核成功
					if (!recordTimeDetail.getSuccess().getEndtime().equals(recordTimeDetail.getSuccess().getFinaltime())) {
						TXView.setVisibility(View.VISIBLE);
						tvTXTime.setText(recordTimeDetail.getSuccess().getFinaltime());
					}
				}
			}
			
			@Override
			public void onError(Call call, Exception e) {
				MUtils.toast(MyApplication.getInstance(), "ffffffffffff");
			}
		});
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding resets both rows, and showing again reloads through getData, which reveals them
		// once more if data arrives.
		if (hidden) {
			if (SQView.getVisibility()==View.VISIBLE) {
				SQView.setVisibility(View.GONE);
			}
			if (TXView.getVisibility()==View.VISIBLE) {
				TXView.setVisibility(View.GONE);
			}
		}else{
			getData();
		}
	}
}

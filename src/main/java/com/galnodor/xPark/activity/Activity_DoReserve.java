/*
 * Reserves a space at one car park for a plate and a number of hours. onCreate sets up the hours
 * spinner and at once calls getPark, which posts the park lookup by "id" or by the "x" and "y"
 * extras. parkResult stores the returned id in parkId and fills in the name and address. reserve
 * sends only once parkId is set, posting phone, park id, plate and hours. reserveResult closes the
 * progress dialog and, on success, opens the reservation record and finishes.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.api.HostConst;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.bean.Bean_Admin_GetParkInfo;
import com.galnodor.xPark.bean.Bean_Base;
import com.galnodor.xPark.net.OkHttpRequest;
import com.galnodor.xPark.net.ResultCallback;
import com.galnodor.xPark.utils.MUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;

/**
 * 预约停车: reserves a space at a car park for a plate, from now for the hours chosen. The car park
 * comes as "id" (the park details also pass "state", "name" and "address") or as its point "x"
 * (longitude) and "y" (latitude) from the favourites; its name and address are asked of the server.
 */
public class Activity_DoReserve extends Activity {
	/**
	 * Spinner labels for 1 to 12 hours; in reserve, position p is sent as p + 1 hours.
	 */
	private static final String[] HOURS = { "1小时", "2小时", "3小时", "4小时", "5小时", "6小时",
			"7小时", "8小时", "9小时", "10小时", "11小时", "12小时" };

	private TextView T_Name;
	private TextView T_Address;
	private EditText E_CarNumber;
	private Spinner SP_Hours;
	/**
	 * Null until parkResult succeeds; reserve treats it as the sign that the park lookup has
	 * finished.
	 */
	private String parkId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doreserve);
		T_Name = (TextView) findViewById(R.id.doreserve_name);
		T_Address = (TextView) findViewById(R.id.doreserve_address);
		E_CarNumber = (EditText) findViewById(R.id.doreserve_carnumber);
		SP_Hours = (Spinner) findViewById(R.id.doreserve_hours);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, HOURS);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		SP_Hours.setAdapter(adapter);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.doreserve_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reserve();
			}
		});
		getPark();
	}

	private void getPark() {
		HashMap<String, String> params = new HashMap<>();
		String id = getIntent().getStringExtra("id");
		// An id takes precedence; only without one are the x and y extras sent, as locationX and
		// locationY strings.
		if (id != null) {
			params.put("id", id);
		} else {
			params.put("locationX", getIntent().getStringExtra("x"));
			params.put("locationY", getIntent().getStringExtra("y"));
		}
		new OkHttpRequest.Builder().url(HostConst.PARK_DETAIL).params(params).post(parkResult);
	}

	private void reserve() {
		// The checks run in order, park first and then an empty plate; a request is sent only when
		// both pass.
		if (parkId == null) {
			MUtils.toast(this, "未获取到停车场信息");
		} else if (E_CarNumber.getText().toString().trim().isEmpty()) {
			MUtils.toast(this, "请输入车牌号");
		} else {
			// The progress dialog opened here is closed in both branches of reserveResult and in
			// onError.
			MUtils.backKeyBoard(this);
			MUtils.getMyDialog(this);
			MUtils.showDialog();
			HashMap<String, String> params = new HashMap<>();
			params.put("mobile", MyApplication.getPhone(this));
			params.put("parkId", parkId);
			params.put("plateNo", E_CarNumber.getText().toString().trim());
			// Spinner position 0 sends "1" and position 11 sends "12".
			params.put("hours", (SP_Hours.getSelectedItemPosition() + 1) + "");
			new OkHttpRequest.Builder().url(HostConst.DORESERVER).params(params).post(reserveResult);
		}
	}

	ResultCallback<Bean_Admin_GetParkInfo> parkResult = new ResultCallback<Bean_Admin_GetParkInfo>() {
		@Override
		public void onError(Request request, Exception e) {
			MUtils.toast(Activity_DoReserve.this, "获取停车场信息失败,请检查网络连接");
		}

		@Override
		public void onResponse(Bean_Admin_GetParkInfo response) {
			// A reply counts only when success is set and a park is present. Otherwise the error
			// code is shown and parkId stays null, which keeps reserve blocked.
			if (response.getSuccess() && response.getPark() != null) {
				parkId = response.getPark().getId();
				T_Name.setText(response.getPark().getName());
				T_Address.setText(response.getPark().getAddress());
			} else {
				MUtils.toast(Activity_DoReserve.this, "错误码(" + response.getErrcode() + ") 获取停车场信息失败");
			}
		}
	};

	ResultCallback<Bean_Base> reserveResult = new ResultCallback<Bean_Base>() {
		@Override
		public void onError(Request request, Exception e) {
			MUtils.closeDialog();
			MUtils.toast(Activity_DoReserve.this, "预约失败,请检查网络连接");
		}

		@Override
		public void onResponse(Bean_Base response) {
			MUtils.closeDialog();
			if (response.getSuccess()) {
				MUtils.toast(Activity_DoReserve.this, "预约成功");
				// On success the record screen opens and this one finishes, so pressing back does
				// not return to the form.
				startActivity(new Intent(Activity_DoReserve.this, Activity_ReserveRecord.class));
				finish();
			} else {
				MUtils.toast(Activity_DoReserve.this, "错误码(" + response.getErrcode() + ") 预约失败");
			}
		}
	};
}

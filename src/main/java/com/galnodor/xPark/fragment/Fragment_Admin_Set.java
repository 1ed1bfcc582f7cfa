/*
 * Lets an administrator edit one car park's settings; the park is identified by the "name" extra
 * of the host activity's intent. onCreateView binds the spinners and text fields, fills the four
 * spinners with fixed option lists, and then calls getInfo to load the park and preselect values.
 * That order matters because getInfo's index-based setSelection calls assume the adapters are
 * already set. set() checks the form, posts every field back, and reports the server's boolean
 * result in a toast. onHiddenChanged reloads the form each time the fragment is shown again.
 */
package com.galnodor.xPark.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galnodor.xPark.R;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.entity.E_SearchPark;
import com.galnodor.xPark.entity.E_Success;
import com.galnodor.xPark.utils.MUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 管理员-车库全局设置
 * 
 * 
 */
public class Fragment_Admin_Set extends Fragment {

	private View F_View;

	/**
	 * Spinner positions follow the array order in setView; getInfo selects by those indices, so
	 * reordering an array means changing the matching switch as well.
	 */
	private Spinner SP_ParkClass, SP_ParketClass, SP_PriceClass, SP_IsCooper;
	private EditText et_price, et_address, et_counts, et_cqcounts,
			et_entryAddress;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		F_View = inflater.inflate(R.layout.fragment_admin_set, null);
		initView();
		setView();
		getInfo();
		return F_View;
	}

	private void initView() {
		SP_ParkClass = (Spinner) F_View.findViewById(R.id.setpark_sp_parkclass);
		SP_ParketClass = (Spinner) F_View
				.findViewById(R.id.setpark_sp_parketclass);
		SP_PriceClass = (Spinner) F_View.findViewById(R.id.setpark_priceclass);
		SP_IsCooper = (Spinner) F_View.findViewById(R.id.setpark_whethercooper);

		et_address = (EditText) F_View.findViewById(R.id.admin_set_address);
		et_counts = (EditText) F_View.findViewById(R.id.admin_set_counts);
		et_cqcounts = (EditText) F_View.findViewById(R.id.admin_set_cqcounts);
		et_entryAddress = (EditText) F_View
				.findViewById(R.id.admin_set_entryaddress);
		et_price = (EditText) F_View.findViewById(R.id.admin_set_price);
	}

	/**
	 * The option texts are sent verbatim to the server in set() and compared with the server's
	 * strings in getInfo, so they must match the stored values exactly.
	 */
	private void setView() {
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, new String[] { "地上",
						"地下", "立体车库", "独立车库", "混合" });
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		SP_ParkClass.setAdapter(adapter1);

		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, new String[] { "公共",
						"居住", "商业", "路内", "办公", "园区", "综合体" });
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		SP_ParketClass.setAdapter(adapter2);

		ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, new String[] { "次", "小时" });
		adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		SP_PriceClass.setAdapter(adapter5);

		ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, new String[] { "合作",
						"不合作" });
		adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		SP_IsCooper.setAdapter(adapter3);

	}

	/**
	 * Requires the activity to be attached and the address, both counts and the price to be
	 * non-empty; the entry address may be empty. Capacity and car count pass through
	 * Integer.parseInt, so they must hold integer text, and a value such as "012" is sent as "12".
	 */
	public void set() {
		if (getActivity() == null
				|| et_address.getText().toString().isEmpty()
				|| et_counts.getText().toString().isEmpty()
				|| et_cqcounts.getText().toString().isEmpty()
				|| et_price.getText().toString().isEmpty()) {
			MUtils.toast(MyApplication.getInstance(), "请完善信息！");
		} else {
			// Price is sent as the number, then " 元/", then the selected unit. For example, "5"
			// with "小时" becomes "5 元/小时", and getInfo later splits that string back apart.
			OkHttpUtils
					.post()
					.url("http://203.0.113.1:8080/sharepark/Park/updatepark.action")
					.tag(getActivity())
					.addParams("city", SP_ParketClass.getSelectedItem().toString())
					.addParams("entry_address",
							et_entryAddress.getText().toString())
					.addParams("address", et_address.getText().toString())
					.addParams(
							"capacity",
							Integer
									.parseInt(et_counts.getText().toString())
									+ "")
					.addParams(
							"carnum",
							Integer.parseInt(et_cqcounts.getText().toString())
									+ "")
					.addParams("type", SP_ParkClass.getSelectedItem().toString())
					.addParams(
							"price",
							et_price.getText().toString() + " 元/"
									+ SP_PriceClass.getSelectedItem().toString())
					.addParams("is_cooperate",SP_IsCooper.getSelectedItem().toString())
									.addParams(
											"name",
											getActivity().getIntent().getExtras()
													.getString("name"))
									.build()
									.execute(new StringCallback() {

										@Override
										public void onResponse(String response) {
											Log.i("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa",SP_IsCooper.getSelectedItem().toString());
											E_Success body = new Gson()
													.fromJson(response,
															E_Success.class);
											// The toast reports only the boolean success flag
											// parsed from the response body.
											if (body.getSuccess()) {
												Toast.makeText(MyApplication.getInstance(),
														"修改成功!", Toast.LENGTH_SHORT).show();
											} else {
												Toast.makeText(MyApplication.getInstance(),
														"修改失败,请重试!", Toast.LENGTH_SHORT).show();
											}
										}

										@Override
										public void onError(Call call,
												Exception e) {
											// Uses the application context rather than the
											// activity, so the toast can still be shown if the
											// fragment has been detached.
											Toast.makeText(MyApplication.getInstance(),
													"连接失败,请重试!", Toast.LENGTH_SHORT).show();
										}
									});
		}
	}

	/*
	 * 获取详细信息
	 */
	private void getInfo() {
		OkHttpUtils
				.post()
				.url("http://203.0.113.1:8080/sharepark/Park/selectOneName.action")
				.tag(getActivity())
				.addParams(
						"name",
						getActivity().getIntent().getExtras()
								.getString("name")).build()
				.execute(new StringCallback() {

					@Override
					public void onResponse(String response) {
						E_SearchPark park = new Gson().fromJson(response,
								E_SearchPark.class);
						et_address.setText(park.getSuccess().getAddress());
						String isCooper = park.getSuccess().getIs_cooperate();
						// Any value other than exactly "合作", including null or empty, selects
						// index 1 ("不合作").
						if (!TextUtils.isEmpty(isCooper)
								&& isCooper.equals("合作")) {
							SP_IsCooper.setSelection(0, true);
						} else {
							SP_IsCooper.setSelection(1, true);
						}
						String parkClass = park.getSuccess().getType();
						// An empty type leaves the spinner at its current position; a non-empty
						// type that matches no option falls back to index 0.
						if (!TextUtils.isEmpty(parkClass)) {
							switch (parkClass) {
							case "地上":
								SP_ParkClass.setSelection(0, true);
								break;
							case "地下":
								SP_ParkClass.setSelection(1, true);
								break;
							case "立体车库":
								SP_ParkClass.setSelection(2, true);
								break;
							case "独立车库":
								SP_ParkClass.setSelection(3, true);
								break;
							case "混合":
								SP_ParkClass.setSelection(4, true);
								break;
							default:
								SP_ParkClass.setSelection(0, true);
								break;
							}
						}

						String parketClass = park.getSuccess().getCity();
						// Same rule as for the type: empty keeps the current selection, and an
						// unknown value selects index 0 ("公共").
						if (!TextUtils.isEmpty(parketClass)) {
							switch (parketClass) {
							case "公共":
								SP_ParketClass.setSelection(0, true);
								break;
							case "居住":
								SP_ParketClass.setSelection(1, true);
								break;
							case "商业":
								SP_ParketClass.setSelection(2, true);
								break;
							case "路内":
								SP_ParketClass.setSelection(3, true);
								break;
							case "办公":
								SP_ParketClass.setSelection(4, true);
								break;
							case "园区":
								SP_ParketClass.setSelection(5, true);
								break;
							case "综合体":
								SP_ParketClass.setSelection(6, true);
								break;
							default:
								SP_ParketClass.setSelection(0, true);
								break;
							}
						}

						// Numbers are turned into text with "" so that setText does not take them
						// as resource ids.
						et_counts
								.setText(park.getSuccess().getCapacity() + "");
						et_cqcounts.setText(park.getSuccess().getCarnum() + "");
						et_entryAddress.setText(park.getSuccess()
								.getEntry_address());
						et_address.setText(park.getSuccess().getAddress());

						String pri = park.getSuccess().getPrice();
						// The regex removes every character that is not a digit or a dot, so "5
						// 元/小时" becomes "5". The unit spinner picks "次" (index 0) when the text
						// contains it and "小时" (index 1) otherwise. An empty price leaves both
						// controls unchanged.
						if (!TextUtils.isEmpty(pri)) {
							String regEx = "[^0-9.]";
							Pattern p = Pattern.compile(regEx);
							Matcher m = p.matcher(pri);
							et_price.setText(m.replaceAll("").trim());
							if(pri.contains("次")){
								SP_PriceClass.setSelection(0, true);
							}else{
								SP_PriceClass.setSelection(1, true);
							}
						}
					}

					@Override
					public void onError(Call call, Exception e) {
						Toast.makeText(MyApplication.getInstance(),
								"连接失败,请重试!", Toast.LENGTH_SHORT).show();

					}
				});
	}

	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads the server's current values whenever the fragment is shown again, which
		// overwrites any unsaved edits in the form.
		if (!hidden) {
			getInfo();
		}
	};
}

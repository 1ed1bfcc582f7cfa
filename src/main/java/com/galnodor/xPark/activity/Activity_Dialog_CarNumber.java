/*
 * Dialog screen that builds a plate string from a province spinner and a typed number, and hands
 * it back to the caller. On OK, an empty number is refused with a toast. Otherwise the spinner's
 * text is put in front of the number, returned as the "carNumber" extra with RESULT_OK, and the
 * screen closes.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.galnodor.xPark.R;
import com.galnodor.xPark.utils.MUtils;

/**
 * 选择车牌: a dialog where the driver gives the plate (province and number); it returns it as the
 * extra "carNumber".
 */
public class Activity_Dialog_CarNumber extends Activity implements View.OnClickListener {

	private Spinner SP_Area;
	private EditText E_Number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog_carnumber);
		SP_Area = (Spinner) findViewById(R.id.carnumber_area);
		E_Number = (EditText) findViewById(R.id.carnumber_number);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.carplate_area,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		SP_Area.setAdapter(adapter);
		findViewById(R.id.carnumber_ok).setOnClickListener(this);
		findViewById(R.id.carnumber_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.carnumber_ok:
			// Trimmed and upper-cased, so " ab123 " becomes "AB123" before the area text is put in
			// front.
			String number = E_Number.getText().toString().trim().toUpperCase();
			if (number.isEmpty()) {
				MUtils.toast(this, "请输入车牌号");
				return;
			}
			Intent data = new Intent();
			// Plain concatenation: the selected area text is followed directly by the number, with
			// no separator.
			data.putExtra("carNumber", SP_Area.getSelectedItem().toString() + number);
			setResult(RESULT_OK, data);
			finish();
			break;
		case R.id.carnumber_cancel:
			// Cancel finishes without setResult, so the caller gets RESULT_CANCELED and no data.
			finish();
			break;
		}
	}
}

/*
 * Shows an admin menu as a two-entry text list; tapping an entry opens either Activity_EntryPark
 * or Activity_RevisePark, and the back image closes the screen. The list is filled through
 * CommonAdapter, and onItemClick picks the target screen by row position.
 */
package com.galnodor.xPark.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.adapter.CommonAdapter;
import com.galnodor.xPark.adapter.ListView_ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class Activity_AdminAction extends Activity implements
		AdapterView.OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adminaction);
		init();
	}

	private List actions;
	private ImageView B_Back;
	private ListView LV_Actions;

	private void init() {
		// The order of these entries must match the cases in onItemClick: index 0 leads to
		// Activity_EntryPark and index 1 to Activity_RevisePark, so inserting or reordering
		// strings here changes which screen each row opens.
		this.actions = new ArrayList();
		actions.add("停车场信息录入");
		actions.add("停车场信息修改");

		B_Back = (ImageView) findViewById(R.id.back);
		LV_Actions = (ListView) findViewById(R.id.adminaction_actions);

		B_Back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		LV_Actions.setAdapter(new CommonAdapter<String>(this, actions,
				R.layout.activity_adminactions_items) {

			@Override
			public void convert(ListView_ViewHolder helper, String item) {
				helper.setText(R.id.textview, item);
			}
		});
		LV_Actions.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// Only positions 0 and 1 act; any other position, such as a header or footer row if one
		// were added, falls to the default and does nothing.
		switch (position) {
			case 0:
				startActivity(new Intent(this, Activity_EntryPark.class));
				break;
			case 1:
				startActivity(new Intent(this, Activity_RevisePark.class));
				break;
			default:
				break;
		}
	}
}

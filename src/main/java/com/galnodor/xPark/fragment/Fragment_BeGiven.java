/*
 * Shows a list of twenty Bean_MyReserveRecord placeholders built from the indexes 0 to 19. The
 * list is inflated from list_share_begiven_item. convert binds no fields, so every row appears
 * exactly as the layout inflates. No data is loaded from the network.
 */
package com.galnodor.xPark.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.adapter.CommonAdapter;
import com.galnodor.xPark.adapter.ListView_ViewHolder;
import com.galnodor.xPark.bean.Bean_MyReserveRecord;

import java.util.ArrayList;

public class Fragment_BeGiven extends Fragment {
	private ListView mListView;
	private ArrayList<Bean_MyReserveRecord> DataList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View FView = inflater.inflate(R.layout.fragment_share, container, false);
		mListView = (ListView) FView.findViewById(R.id.reserve_listview);
		initView();
		return FView;
	}

	/**
	 * Overridden with an empty body that does not call super, so nothing is added to the saved
	 * state.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	private void initView() {
		DataList = new ArrayList<Bean_MyReserveRecord>();
		// Each record is built from its loop index alone, so the list always has exactly 20 rows.
		for (int a = 0; a < 20; a++) {
			DataList.add(new Bean_MyReserveRecord(a));
		}
		mListView.setAdapter(new CommonAdapter<Bean_MyReserveRecord>(
				getActivity(), DataList, R.layout.list_share_begiven_item) {

			@Override
			public void convert(ListView_ViewHolder helper,
					Bean_MyReserveRecord item) {

			}
		});

	}
}

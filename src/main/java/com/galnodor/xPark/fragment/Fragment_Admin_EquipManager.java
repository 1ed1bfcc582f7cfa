/*
 * Displays the fragment_admin_equipmanager layout and adds no logic.
 */
package com.galnodor.xPark.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnodor.xPark.R;

public class Fragment_Admin_EquipManager extends Fragment {

	private View F_View;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A null parent means the layout root's own layout parameters are not applied.
		F_View=inflater.inflate(R.layout.fragment_admin_equipmanager, null);
		return F_View;
	}


}

/*
 * Hosts a two-tab home screen where a map tab and an action tab share one content container.
 * Tapping a tab hides every child fragment, then shows the chosen one, or creates it, in a single
 * transaction and swaps the tab icons. onCreateView must bind the views and capture the fragment
 * manager and parent activity before initView runs, because initView and showFragment use all
 * three. Showing a tab also sets the parent activity's drawer: enabled for the action tab,
 * disabled for the map tab.
 */
package com.galnodor.xPark.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnodor.xPark.R;
import com.galnodor.xPark.activity.Activity_Main;
import com.galnodor.xPark.map.Fragment_Map;

public class Fragment_HomePage extends Fragment implements View.OnClickListener{

	private static final int FLAG_ACTION = 1;
	private static final int FLAG_MAP = 2;
	private static final int FLAG_MY = 3;
	
	private FragmentManager fm;
	
	@BindView(R.id.iv_map)
	ImageView IV_Map;
	@BindView(R.id.iv_action)
	ImageView IV_Action;
	
	@BindView(R.id.homepage_tab_map)
	LinearLayout L_Map;
	@BindView(R.id.homepage_tab_action)
	LinearLayout L_Action;

	
	private Fragment_Action FAction;
	private Fragment_Map FMap ;
	private Fragment_My FMy ;
	
	private Activity_Main parent;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {View Fview = inflater.inflate(R.layout.fragment_homepage, container,false);
		ButterKnife.bind(this, Fview);
		fm = getFragmentManager();
		parent = (Activity_Main) getActivity();
		initView();
		return Fview;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}
	
	
	private void initView() {
		
		// Both children are added to the same container in one transaction, then showFragment
		// hides the map so the action tab starts visible.
		FragmentTransaction ft = fm.beginTransaction();
		FAction = new Fragment_Action();
		ft.add(R.id.homepage_content, FAction );	
		FMap = new Fragment_Map();
		ft.add(R.id.homepage_content, FMap );
		ft.commit();
		showFragment(FLAG_ACTION);		
		
	}

	@Override
	@OnClick({R.id.homepage_tab_map, R.id.homepage_tab_action})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.homepage_tab_map:
			showFragment(FLAG_MAP);
			beSelected(FLAG_MAP);
			break;
		case R.id.homepage_tab_action:
			showFragment(FLAG_ACTION);
			beSelected(FLAG_ACTION);
			break;
		default:
			break;
		}
	}
	public void showFragment(int index) {
		
		FragmentTransaction ft = fm.beginTransaction();
		//隐藏当前
		hideFragments(ft);
		switch (index) {
		case FLAG_ACTION:
			if(FAction != null){
				parent.setDrawerLayout(true);
				ft.show(FAction);
			}else {
				parent.setDrawerLayout(true);
				FAction = new Fragment_Action();
				ft.add(R.id.homepage_content, FAction);
			}
			break;
		case FLAG_MAP:
			if (FMap !=  null) {
				parent.setDrawerLayout(false);
				ft.show(FMap);
			} else {
				FMap = new Fragment_Map();
				parent.setDrawerLayout(false);
				ft.add(R.id.homepage_content, FMap);
			}
			break;
		}	
		ft.commit();
	}	
	
	public void hideFragments(FragmentTransaction ft) {
		if (FAction != null) {
			ft.hide(FAction);
		}
		if (FMap != null) {
			ft.hide(FMap);
		}
		if (FMy != null) {
			ft.hide(FMy);
		}
	}

	private void beSelected(int Flag) {
		
		// Both icons are reset to their unselected image before the chosen one is marked, so a
		// flag with no case leaves neither icon selected.
		IV_Action.setImageResource(R.drawable.action);
		IV_Map.setImageResource(R.drawable.map);
		switch (Flag) {
		case FLAG_ACTION:
			IV_Action.setImageResource(R.drawable.action_selected);
			break;
		case FLAG_MAP:
			IV_Map.setImageResource(R.drawable.map_selected);
			break;
		}
	}
	
	public Boolean back(){
		// Back handling is passed to the map fragment and its backSC result is returned.
		return FMap.backSC();
	}
}

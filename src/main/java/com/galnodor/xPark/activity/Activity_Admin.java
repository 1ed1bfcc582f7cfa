/*
 * Hosts four admin panels in one container and switches among them by hiding and showing
 * fragments. A tab click goes through beSelected, which shows that tab's underline, and then
 * through showFM, which hides every existing panel and adds the chosen one the first time it is
 * used. Panels are kept in fields and looked up again by tag, so each tag has one shared instance.
 * The admit button saves only from a visible set panel.
 */
package com.galnodor.xPark.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.galnodor.xPark.R;
import com.galnodor.xPark.fragment.Fragment_Admin_EquipManager;
import com.galnodor.xPark.fragment.Fragment_Admin_Search;
import com.galnodor.xPark.fragment.Fragment_Admin_Set;
import com.galnodor.xPark.fragment.Fragment_Admin_StaffManager;
import com.galnodor.xPark.utils.MUtils;

/**
 * 管理员界面
 */

public class Activity_Admin extends FragmentActivity{
	private View B_Back;
	private View B_Search;
	private View L_Search;
	private View B_Set;
	private View L_Set;
	private View B_StaffManager;
	private View L_StaffManager;
	private View B_EquipManager;
	private View L_EquipManager;
	private View btnAdmit;

	private FragmentManager fm;
	private FragmentTransaction ft;
	private Fragment FM_Search;
	private Fragment FM_Set;
	private Fragment FM_StaffManager;
	private Fragment FM_EquipManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_admin);

		initView();
		initData();

	}

	private void initView() {
		B_Back = findViewById(R.id.back);
		B_Search = findViewById(R.id.admin_search);
		L_Search = findViewById(R.id.admin_search_line);
		B_Set = findViewById(R.id.admin_set);
		L_Set = findViewById(R.id.admin_set_line);
		B_StaffManager = findViewById(R.id.admin_staffmanager);
		L_StaffManager = findViewById(R.id.admin_staffmanager_line);
		B_EquipManager = findViewById(R.id.admin_equipmanager);
		L_EquipManager = findViewById(R.id.admin_equipmanager_line);
		btnAdmit = findViewById(R.id.admit);
	}

	private void initData() {
		B_Back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// After the activity is recreated, the fragment manager restores the fragments it had
		// already added. Looking them up by the tags that showFM uses reuses them instead of
		// adding duplicates. On a first start all four lookups return null.
		fm = getSupportFragmentManager();
		FM_Search = fm.findFragmentByTag("admin_search");
		FM_Set = fm.findFragmentByTag("admin_set");
		FM_StaffManager = fm.findFragmentByTag("admin_staffmanager");
		FM_EquipManager = fm.findFragmentByTag("admin_equipmanager");
		// The start-up panel is shown through showFM directly, so the underline views keep their
		// layout visibility until a tab is clicked.
		showFM(R.id.admin_search);
		B_Search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				beSelected(R.id.admin_search);
			}
		});
		B_Set.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				beSelected(R.id.admin_set);

			}
		});
		B_StaffManager.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				beSelected(R.id.admin_staffmanager);

			}
		});
		B_EquipManager.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				beSelected(R.id.admin_equipmanager);
			}
		});
		
		btnAdmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// FM_Set stays null until the set tab has been opened once, and it is hidden while
				// another tab is shown; in both cases the click does nothing.
				if (FM_Set != null&&!FM_Set.isHidden()) {
					MUtils.backKeyBoard(Activity_Admin.this);
					// A NumberFormatException from set() becomes a toast asking the user to
					// complete the information. Other exceptions are not caught here.
					try {
						((Fragment_Admin_Set)FM_Set).set();
					} catch (NumberFormatException e) {
						MUtils.toast(getApplicationContext(), "请完善信息！");
					}
				}
			}
		});
	}

	/**
	 * Exactly one underline is made VISIBLE. INVISIBLE keeps the space of the other underlines in
	 * the layout. An id outside the four cases changes no underline.
	 */
	private void beSelected(int id) {
		switch (id) {
		case R.id.admin_search:
			L_Search.setVisibility(View.VISIBLE);
			L_Set.setVisibility(View.INVISIBLE);
			L_StaffManager.setVisibility(View.INVISIBLE);
			L_EquipManager.setVisibility(View.INVISIBLE);
			break;
		case R.id.admin_set:
			L_Search.setVisibility(View.INVISIBLE);
			L_Set.setVisibility(View.VISIBLE);
			L_StaffManager.setVisibility(View.INVISIBLE);
			L_EquipManager.setVisibility(View.INVISIBLE);
			break;
		case R.id.admin_staffmanager:
			L_Search.setVisibility(View.INVISIBLE);
			L_Set.setVisibility(View.INVISIBLE);
			L_StaffManager.setVisibility(View.VISIBLE);
			L_EquipManager.setVisibility(View.INVISIBLE);
			break;
		case R.id.admin_equipmanager:
			L_Search.setVisibility(View.INVISIBLE);
			L_Set.setVisibility(View.INVISIBLE);
			L_StaffManager.setVisibility(View.INVISIBLE);
			L_EquipManager.setVisibility(View.VISIBLE);
			break;
		}
		showFM(id);
	}

	/**
	 * Builds one transaction that hides all existing panels, creates and adds the chosen panel if
	 * it is still null, and then shows it. Because show is queued after hide, the chosen panel
	 * ends up visible. For example, clicking set twice hides FM_Set and shows it again.
	 */
	private void showFM(int id) {
		ft = fm.beginTransaction();
		hideFM(ft);
		switch (id) {
		case R.id.admin_search:
			if (FM_Search == null) {
				FM_Search = new Fragment_Admin_Search();
				ft.add(R.id.fragment, FM_Search, "admin_search");
			}
			ft.show(FM_Search);
			break;
		case R.id.admin_set:
			if (FM_Set == null) {
				FM_Set = new Fragment_Admin_Set();
				ft.add(R.id.fragment, FM_Set, "admin_set");
			}
			ft.show(FM_Set);
			break;
		case R.id.admin_staffmanager:
			if (FM_StaffManager == null) {
				FM_StaffManager = new Fragment_Admin_StaffManager();
				ft.add(R.id.fragment, FM_StaffManager, "admin_staffmanager");
			}
			ft.show(FM_StaffManager);
			break;
		case R.id.admin_equipmanager:
			if (FM_EquipManager == null) {
				FM_EquipManager = new Fragment_Admin_EquipManager();
				ft.add(R.id.fragment, FM_EquipManager, "admin_equipmanager");
			}
			ft.show(FM_EquipManager);
			break;
		}
		// commit schedules the transaction instead of running it at once, so the panels change on
		// a later pass of the main thread.
		ft.commit();
	}

	private void hideFM(FragmentTransaction ft) {
		if (FM_Search != null) {
			ft.hide(FM_Search);
		}
		if (FM_Set != null) {
			ft.hide(FM_Set);
		}
		if (FM_StaffManager != null) {
			ft.hide(FM_StaffManager);
		}
		if (FM_EquipManager != null) {
			ft.hide(FM_EquipManager);
		}
	}
}

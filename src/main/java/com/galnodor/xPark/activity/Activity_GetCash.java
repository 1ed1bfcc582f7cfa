/*
 * Hosts four withdrawal pages in one container and switches between them by hiding and showing
 * fragments, not replacing them. showFragment creates a page on first use and adds it under the
 * tag "getcash" plus its key. It also hides the previous page. The pages live in the fragments
 * map, and current holds the key of the visible one. onCreate first gathers the pages the fragment
 * manager restored, so showFragment reuses them instead of adding copies. DETAIL has no tab of its
 * own: it highlights the record tab, and back from it returns to RECORD.
 */
package com.galnodor.xPark.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;

import com.galnodor.xPark.R;
import com.galnodor.xPark.fragment.Fragment_GetCash_Account;
import com.galnodor.xPark.fragment.Fragment_GetCash_Account_Detail;
import com.galnodor.xPark.fragment.Fragment_GetCash_Apply;
import com.galnodor.xPark.fragment.Fragment_GetCash_Record;

/**
 * 提现: apply for a withdrawal, the bank account, the record of withdrawals and one withdrawal's
 * progress; one is shown, the ones opened before stay hidden (they reload when shown again).
 */
public class Activity_GetCash extends FragmentActivity implements View.OnClickListener {
	public static final int APPLY = 0;
	public static final int ACCOUNT = 1;
	public static final int RECORD = 2;
	/** The withdrawal detail, as Fragment_GetCash_Record asks for it. */
	public static final int DETAIL = 0x12345678;

	private View B_Back, T_Apply, T_Account, T_Record;
	private final SparseArray<Fragment> fragments = new SparseArray<Fragment>();
	/**
	 * -1 means no page is shown yet, so the first showFragment has nothing to hide.
	 */
	private int current = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_getcash);
		B_Back = findViewById(R.id.getcash_back);
		T_Apply = findViewById(R.id.getcash_apply);
		T_Account = findViewById(R.id.getcash_account);
		T_Record = findViewById(R.id.getcash_record);
		B_Back.setOnClickListener(this);
		T_Apply.setOnClickListener(this);
		T_Account.setOnClickListener(this);
		T_Record.setOnClickListener(this);
		// After a recreation the manager has restored the pages: take them back, hidden.
		FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
		// DETAIL is included because showFragment tags it the same way as the three tabs.
		for (int which : new int[] { APPLY, ACCOUNT, RECORD, DETAIL }) {
			Fragment f = getSupportFragmentManager().findFragmentByTag("getcash" + which);
			if (f != null) {
				fragments.put(which, f);
				restored.hide(f);
			}
		}
		// All restored pages are hidden here; showFragment(APPLY) then shows or adds the apply
		// page in a second transaction, since current is still -1.
		restored.commit();
		showFragment(APPLY);
	}

	@Override
	public void onClick(View v) {
		if (v == B_Back) {
			finish();
		} else if (v == T_Apply) {
			showFragment(APPLY);
		} else if (v == T_Account) {
			showFragment(ACCOUNT);
		} else if (v == T_Record) {
			showFragment(RECORD);
		}
	}

	public void showFragment(int which) {
		// Tapping the tab that is already shown does nothing, so no empty transaction is
		// committed.
		if (which == current) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (current != -1) {
			// The previous page is only hidden, so its fragment and state remain in the manager.
			ft.hide(fragments.get(current));
		}
		Fragment f = fragments.get(which);
		if (f == null) {
			f = newFragment(which);
			fragments.put(which, f);
			ft.add(R.id.getcash_content, f, "getcash" + which);
		} else {
			ft.show(f);
		}
		ft.commit();
		current = which;
		T_Apply.setSelected(which == APPLY);
		T_Account.setSelected(which == ACCOUNT);
		// The record tab stays selected while the detail page is shown.
		T_Record.setSelected(which == RECORD || which == DETAIL);
	}

	private Fragment newFragment(int which) {
		switch (which) {
		case ACCOUNT:
			return new Fragment_GetCash_Account();
		case RECORD:
			return new Fragment_GetCash_Record();
		case DETAIL:
			return new Fragment_GetCash_Account_Detail();
		// Any other key, APPLY included, gives the apply page.
		default:
			return new Fragment_GetCash_Apply();
		}
	}

	@Override
	public void onBackPressed() {
		// Back from the detail page goes to the record page; from any other page it leaves the
		// activity.
		if (current == DETAIL) {
			showFragment(RECORD);
		} else {
			super.onBackPressed();
		}
	}
}

/*
 * Base screen that hosts fragments in one container. loadMultipleRootFragment adds several roots
 * at once and hides all but one, and showFragment then switches among roots kept in mFragments by
 * hiding the one shown. replaceLoadRootFragment puts a single root in place; when that root goes
 * on the back stack, it sets mRootEntries so onBackPressed pops only fragments above it. mShown is
 * the root currently visible, and findFragment looks up a hosted fragment by exact class.
 */
package com.galnodor.xPark.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;

import com.galnodor.xPark.util.WindowUtil;

/**
 * 基类: a screen that hosts fragments, either several roots shown one at a time (showFragment)
 * or one root with fragments started on top of it (BaseFragment.start / pop).
 */
public class BaseFragmentActivity extends AppCompatActivity {
    protected Context mContext;
    /**
     * Subclasses fill this map, since loadMultipleRootFragment does not; showFragment looks roots
     * up by key here.
     */
    protected SparseArray<BaseFragment> mFragments = new SparseArray<>();
    private BaseFragment mShown;
    /**
     * Back-stack entries that belong to the root: 0, or 1 once replaceLoadRootFragment has added
     * the root to the back stack.
     */
    private int mRootEntries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * Back pops the fragment on top; with only the root left it closes the screen.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Example: with mRootEntries 1 and one fragment started on top, the count is 2, so Back
        // pops it. At count 1, Back finishes the screen instead of popping the root off.
        if (fm.getBackStackEntryCount() > mRootEntries) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, BaseFragment... fragments) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            ft.add(containerId, fragments[i], fragments[i].getClass().getName());
            // A showPosition outside 0..length-1 hides every fragment and leaves mShown unchanged.
            if (i == showPosition) {
                mShown = fragments[i];
            } else {
                ft.hide(fragments[i]);
            }
        }
        // commit is asynchronous, so the fragments are added on a later pass of the main thread.
        ft.commit();
    }

    public void replaceLoadRootFragment(int containerId, BaseFragment fragment, boolean addToBackStack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getName());
        if (addToBackStack) {
            ft.addToBackStack(fragment.getClass().getName());
            // A false addToBackStack leaves mRootEntries unchanged.
            mRootEntries = 1;
        }
        ft.commit();
    }

    /**
     * Shows the root fragment kept under key in mFragments and hides the one shown before.
     */
    public void showFragment(int key) {
        BaseFragment target = mFragments.get(key);
        // mShown is null when this instance has not loaded the roots, for example after the
        // activity is recreated. In that case, the last non-hidden BaseFragment the manager lists
        // is taken as shown.
        if (mShown == null) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof BaseFragment && !f.isHidden()) {
                    mShown = (BaseFragment) f;
                }
            }
        }
        // Showing the root that is already shown commits nothing.
        if (target == mShown) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().show(target);
        if (mShown != null) {
            ft.hide(mShown);
        }
        ft.commit();
        mShown = target;
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseFragment> T findFragment(Class<T> cls) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            // Only an exact class match is returned, not a subclass; the null check is there
            // because the manager's list can hold null entries.
            if (f != null && f.getClass() == cls) {
                return (T) f;
            }
        }
        return null;
    }

    public void initToolBar(String title, String rightText, View.OnClickListener rightClick, View.OnClickListener backClick) {
        BaseActivity.setToolBar(getWindow().getDecorView(), this, title, rightText, rightClick, backClick == null ? v -> finish() : backClick);
    }

    public void setOrdinaryToolBar(Activity activity, int colorRes) {
        WindowUtil.setOrdinaryToolBar(activity, colorRes);
    }

    /**
     * Lets the content draw under a see-through status bar.
     */
    public void setImageTransparent(Activity activity) {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep their status bar as it
        // is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void GoActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void GoActivity(Class<?> cls, Bundle extras) {
        startActivity(new Intent(this, cls).putExtras(extras));
    }
}

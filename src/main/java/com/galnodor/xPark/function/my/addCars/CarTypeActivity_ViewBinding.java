/*
 * Fills CarTypeActivity's six view fields from the view source by id and nulls them all on unbind.
 * Each lookup is required and type-checked. The activity sets listeners and adapters on these
 * fields right after binding, so a layout missing any of these ids, or holding the wrong view
 * class, fails at bind time rather than later with a null field.
 */
package com.galnodor.xPark.function.my.addCars;

import android.support.annotation.CallSuper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;
import com.galnodor.xPark.widget.SideBar.QuickSideBarView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CarTypeActivity_ViewBinding<T extends CarTypeActivity> implements Unbinder {
  protected T target;

  public CarTypeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSticklist = finder.findRequiredViewAsType(source, R.id.sticklist, "field 'mSticklist'", StickyListHeadersListView.class);
    target.mSiddBar = finder.findRequiredViewAsType(source, R.id.siddBar, "field 'mSiddBar'", QuickSideBarView.class);
    target.mHeadTv = finder.findRequiredViewAsType(source, R.id.head_tv, "field 'mHeadTv'", TextView.class);
    target.mRecycleview = finder.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mRightlayoutV = finder.findRequiredViewAsType(source, R.id.rightlayout_v, "field 'mRightlayoutV'", LinearLayout.class);
    target.mDrawerlayout = finder.findRequiredViewAsType(source, R.id.drawerlayout, "field 'mDrawerlayout'", DrawerLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind: target is set to null only after the fields are cleared,
    // so only the first call gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSticklist = null;
    target.mSiddBar = null;
    target.mHeadTv = null;
    target.mRecycleview = null;
    target.mRightlayoutV = null;
    target.mDrawerlayout = null;

    this.target = null;
  }
}

/*
 * Sets the fragment's list and refresh-layout fields from the source view, and nulls them on
 * unbind. The fragment's network callback checks mRefreshlayout for null because of that clearing.
 * A second unbind throws, since the first one drops the target.
 */
package com.galnodor.xPark.function.demand.order;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MonthOrderFragment_ViewBinding<T extends MonthOrderFragment> implements Unbinder {
  protected T target;

  public MonthOrderFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecycleview = finder.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mRefreshlayout = finder.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleview = null;
    target.mRefreshlayout = null;

    this.target = null;
  }
}

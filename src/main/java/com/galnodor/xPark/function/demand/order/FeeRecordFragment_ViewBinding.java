/*
 * Assigns FeeRecordFragment's RecyclerView and refresh layout from the inflated view by id, and
 * sets them to null on unbind. That is why the fragment null-checks mRefreshlayout in its
 * callback.
 */
package com.galnodor.xPark.function.demand.order;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FeeRecordFragment_ViewBinding<T extends FeeRecordFragment> implements Unbinder {
  protected T target;

  public FeeRecordFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required, so a missing id or a wrong view type fails here.
    target.mRecycleview = finder.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mRefreshlayout = finder.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRecycleview = null;
    target.mRefreshlayout = null;

    this.target = null;
  }
}

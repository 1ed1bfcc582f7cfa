/*
 * Assigns the RecyclerView and pull-to-refresh fields of CashRecordFragment from the inflated
 * layout, and clears them on unbind. Both lookups are required, so a missing id or a wrong type
 * fails at bind time, naming the field.
 */
package com.galnodor.xPark.function.demand.wallet;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CashRecordFragment_ViewBinding<T extends CashRecordFragment> implements Unbinder {
  protected T target;

  public CashRecordFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecycleview = finder.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mRefreshlayout = finder.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleview = null;
    target.mRefreshlayout = null;

    this.target = null;
  }
}

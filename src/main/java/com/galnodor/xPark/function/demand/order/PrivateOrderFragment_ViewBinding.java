/*
 * Finds the fragment's RecyclerView and pull-to-refresh layout by id in the source and stores them
 * in the fragment's fields. unbind sets those fields back to null. findRequiredViewAsType insists
 * that each view exists and has the stated type.
 */
package com.galnodor.xPark.function.demand.order;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PrivateOrderFragment_ViewBinding<T extends PrivateOrderFragment> implements Unbinder {
  protected T target;

  public PrivateOrderFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecycleview = finder.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mRefreshlayout = finder.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", PtrClassicFrameLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding can happen only once, because a second call finds target already cleared and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleview = null;
    target.mRefreshlayout = null;

    this.target = null;
  }
}

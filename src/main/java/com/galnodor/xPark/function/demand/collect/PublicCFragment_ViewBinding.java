/*
 * Looks up a PublicCFragment's RecyclerView and PtrClassicFrameLayout by id when constructed and
 * writes them into its fields, then clears those fields in unbind so the fragment no longer holds
 * the views.
 */
package com.galnodor.xPark.function.demand.collect;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PublicCFragment_ViewBinding<T extends PublicCFragment> implements Unbinder {
  protected T target;

  public PublicCFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecycleview = finder.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mRefreshlayout = finder.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", PtrClassicFrameLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null here and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleview = null;
    target.mRefreshlayout = null;

    this.target = null;
  }
}

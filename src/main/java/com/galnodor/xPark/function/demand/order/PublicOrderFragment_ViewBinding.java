/*
 * Finds the RecyclerView and the refresh layout by id in source and writes them into the
 * fragment's package-private fields. unbind clears those fields again, and findRequiredViewAsType
 * fails if an id is absent or has the wrong type.
 */
package com.galnodor.xPark.function.demand.order;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PublicOrderFragment_ViewBinding<T extends PublicOrderFragment> implements Unbinder {
  protected T target;

  public PublicOrderFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecycleview = finder.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mRefreshlayout = finder.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once. It clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleview = null;
    target.mRefreshlayout = null;

    this.target = null;
  }
}

/*
 * Sets a TemporaryFragment's RecyclerView and pull-to-refresh layout from a view source and throws
 * if either id is absent or has the wrong type. unbind clears both fields again.
 */
package com.galnodor.xPark.function.offer.order;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TemporaryFragment_ViewBinding<T extends TemporaryFragment> implements Unbinder {
  protected T target;

  public TemporaryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecycleview = finder.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mRefreshlayout = finder.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because the first unbind nulls target at its end, a repeat call stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleview = null;
    target.mRefreshlayout = null;

    this.target = null;
  }
}

/*
 * Assigns ContentFragment's list and refresh layout from the source by id, and clears them again
 * on unbind. The constructor uses required lookups that also check the view type, so a missing or
 * mismatched view fails at bind time. Unbind works only once; a second call throws.
 */
package com.galnodor.xPark.function.listen;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ContentFragment_ViewBinding<T extends ContentFragment> implements Unbinder {
  protected T target;

  public ContentFragment_ViewBinding(T target, Finder finder, Object source) {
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

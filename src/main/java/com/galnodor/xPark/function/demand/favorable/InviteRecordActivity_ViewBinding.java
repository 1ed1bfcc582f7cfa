/*
 * Assigns InviteRecordActivity's RecyclerView and pull-to-refresh layout from views found by id,
 * and nulls both on unbind.
 */
package com.galnodor.xPark.function.demand.favorable;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class InviteRecordActivity_ViewBinding<T extends InviteRecordActivity> implements Unbinder {
  protected T target;

  public InviteRecordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mRecycleview = finder.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mRefreshlayout = finder.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed; the second sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleview = null;
    target.mRefreshlayout = null;

    this.target = null;
  }
}

/*
 * Looks up the record screen's list and refresh layout by id with type checks, assigns them to the
 * activity, and nulls both on unbind. A second unbind throws because target is cleared at the end
 * of the first.
 */
package com.galnodor.xPark.function.my.addCars;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CarplateRecordActivity_ViewBinding<T extends CarplateRecordActivity> implements Unbinder {
  protected T target;

  public CarplateRecordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecycleview = finder.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mRefreshlayout = finder.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", PtrClassicFrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleview = null;
    target.mRefreshlayout = null;

    this.target = null;
  }
}

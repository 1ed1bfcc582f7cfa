/*
 * Binds a CarColorFragment's RecyclerView by id when constructed, and on unbind nulls it and
 * releases the fragment.
 */
package com.galnodor.xPark.function.my.addCars;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class CarColorFragment_ViewBinding<T extends CarColorFragment> implements Unbinder {
  protected T target;

  public CarColorFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecycleview = finder.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleview = null;

    this.target = null;
  }
}

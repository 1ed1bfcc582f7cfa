/*
 * Binder for FeeDetailActivity; bind creates a FeeDetailActivity_ViewBinding, whose constructor
 * resolves all eight views at once.
 */
package com.galnodor.xPark.function.demand.fee;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeeDetailActivity_ViewBinder implements ViewBinder<FeeDetailActivity> {
  @Override public Unbinder bind(Finder finder, FeeDetailActivity target, Object source) {
    return new FeeDetailActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * ButterKnife entry point for FeeOrderDetailActivity: bind creates a
 * FeeOrderDetailActivity_ViewBinding, which fills the six TextView fields and serves as the
 * returned Unbinder.
 */
package com.galnodor.xPark.function.demand.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeeOrderDetailActivity_ViewBinder implements ViewBinder<FeeOrderDetailActivity> {
  @Override public Unbinder bind(Finder finder, FeeOrderDetailActivity target, Object source) {
    return new FeeOrderDetailActivity_ViewBinding<>(target, finder, source);
  }
}

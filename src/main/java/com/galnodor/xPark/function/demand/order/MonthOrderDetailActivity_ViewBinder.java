/*
 * ButterKnife entry point for MonthOrderDetailActivity: bind wraps the target, finder and source
 * in a MonthOrderDetailActivity_ViewBinding and returns it as the Unbinder.
 */
package com.galnodor.xPark.function.demand.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MonthOrderDetailActivity_ViewBinder implements ViewBinder<MonthOrderDetailActivity> {
  @Override public Unbinder bind(Finder finder, MonthOrderDetailActivity target, Object source) {
    return new MonthOrderDetailActivity_ViewBinding<>(target, finder, source);
  }
}

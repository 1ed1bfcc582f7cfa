/*
 * Gives ButterKnife its binder for MonthNearbyActivity: bind builds a
 * MonthNearbyActivity_ViewBinding over the target and source and returns it for later unbinding.
 */
package com.galnodor.xPark.function.monthpark;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MonthNearbyActivity_ViewBinder implements ViewBinder<MonthNearbyActivity> {
  @Override
  public Unbinder bind(Finder finder, MonthNearbyActivity target, Object source) {
    return new MonthNearbyActivity_ViewBinding<>(target, finder, source);
  }
}

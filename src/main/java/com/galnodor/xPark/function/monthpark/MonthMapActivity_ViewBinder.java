/*
 * Supplies ButterKnife with the binder for MonthMapActivity; bind wraps the target, Finder and
 * source in a new MonthMapActivity_ViewBinding and returns it as the Unbinder.
 */
package com.galnodor.xPark.function.monthpark;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MonthMapActivity_ViewBinder implements ViewBinder<MonthMapActivity> {
  @Override
  public Unbinder bind(Finder finder, MonthMapActivity target, Object source) {
    return new MonthMapActivity_ViewBinding<>(target, finder, source);
  }
}

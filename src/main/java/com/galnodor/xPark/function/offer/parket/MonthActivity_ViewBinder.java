/*
 * Binds a MonthActivity by returning a new MonthActivity_ViewBinding for the target, finder and
 * source as its Unbinder.
 */
package com.galnodor.xPark.function.offer.parket;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MonthActivity_ViewBinder implements ViewBinder<MonthActivity> {
  @Override
  public Unbinder bind(Finder finder, MonthActivity target, Object source) {
    return new MonthActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Creates the binding for MonthShortParketDetailActivity's views from source and returns it as the
 * Unbinder that later releases them.
 */
package com.galnodor.xPark.function.demand.moth;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MonthShortParketDetailActivity_ViewBinder implements ViewBinder<MonthShortParketDetailActivity> {
  @Override public Unbinder bind(Finder finder, MonthShortParketDetailActivity target, Object source) {
    return new MonthShortParketDetailActivity_ViewBinding<>(target, finder, source);
  }
}

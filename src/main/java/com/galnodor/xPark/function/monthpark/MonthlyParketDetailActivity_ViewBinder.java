/*
 * Builds the view binding for MonthlyParketDetailActivity by passing the target, finder and source
 * straight to MonthlyParketDetailActivity_ViewBinding.
 */
package com.galnodor.xPark.function.monthpark;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MonthlyParketDetailActivity_ViewBinder implements ViewBinder<MonthlyParketDetailActivity> {
  @Override public Unbinder bind(Finder finder, MonthlyParketDetailActivity target, Object source) {
    return new MonthlyParketDetailActivity_ViewBinding<>(target, finder, source);
  }
}

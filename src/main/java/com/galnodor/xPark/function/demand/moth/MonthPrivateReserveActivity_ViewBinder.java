/*
 * Creates the binding for MonthPrivateReserveActivity's views from source and returns it as the
 * Unbinder that later releases them.
 */
package com.galnodor.xPark.function.demand.moth;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MonthPrivateReserveActivity_ViewBinder implements ViewBinder<MonthPrivateReserveActivity> {
  @Override public Unbinder bind(Finder finder, MonthPrivateReserveActivity target, Object source) {
    return new MonthPrivateReserveActivity_ViewBinding<>(target, finder, source);
  }
}

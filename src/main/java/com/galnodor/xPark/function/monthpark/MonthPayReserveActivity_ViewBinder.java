/*
 * Registers MonthPayReserveActivity's view binding with ButterKnife; bind creates a
 * MonthPayReserveActivity_ViewBinding, whose constructor assigns the fields, and returns it as the
 * Unbinder.
 */
package com.galnodor.xPark.function.monthpark;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MonthPayReserveActivity_ViewBinder implements ViewBinder<MonthPayReserveActivity> {
  @Override
  public Unbinder bind(Finder finder, MonthPayReserveActivity target, Object source) {
    return new MonthPayReserveActivity_ViewBinding<>(target, finder, source);
  }
}

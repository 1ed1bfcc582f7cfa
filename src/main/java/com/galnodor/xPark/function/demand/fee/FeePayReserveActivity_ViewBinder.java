/*
 * Binder for FeePayReserveActivity; bind creates a FeePayReserveActivity_ViewBinding, whose
 * constructor resolves all twelve views at once.
 */
package com.galnodor.xPark.function.demand.fee;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeePayReserveActivity_ViewBinder implements ViewBinder<FeePayReserveActivity> {
  @Override public Unbinder bind(Finder finder, FeePayReserveActivity target, Object source) {
    return new FeePayReserveActivity_ViewBinding<>(target, finder, source);
  }
}

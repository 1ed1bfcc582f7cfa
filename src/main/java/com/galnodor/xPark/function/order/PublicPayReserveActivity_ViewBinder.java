/*
 * Implements ViewBinder for PublicPayReserveActivity by constructing a
 * PublicPayReserveActivity_ViewBinding, which finds the views and is returned as the Unbinder.
 */
package com.galnodor.xPark.function.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublicPayReserveActivity_ViewBinder implements ViewBinder<PublicPayReserveActivity> {
  @Override public Unbinder bind(Finder finder, PublicPayReserveActivity target, Object source) {
    return new PublicPayReserveActivity_ViewBinding<>(target, finder, source);
  }
}

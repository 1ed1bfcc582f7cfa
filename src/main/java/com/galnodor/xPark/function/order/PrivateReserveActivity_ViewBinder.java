/*
 * Creates the view binding that fills PrivateReserveActivity's @BindView fields from the given
 * source.
 */
package com.galnodor.xPark.function.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivateReserveActivity_ViewBinder implements ViewBinder<PrivateReserveActivity> {
  @Override
  public Unbinder bind(Finder finder, PrivateReserveActivity target, Object source) {
    return new PrivateReserveActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Lets ButterKnife bind PrivateShortPayReserveActivity: bind builds the binding object that fills
 * the activity's view fields and returns it as the Unbinder.
 */
package com.galnodor.xPark.function.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivateShortPayReserveActivity_ViewBinder implements ViewBinder<PrivateShortPayReserveActivity> {
  @Override
  public Unbinder bind(Finder finder, PrivateShortPayReserveActivity target, Object source) {
    return new PrivateShortPayReserveActivity_ViewBinding<>(target, finder, source);
  }
}

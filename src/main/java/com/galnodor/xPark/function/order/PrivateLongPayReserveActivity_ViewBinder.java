package com.galnodor.xPark.function.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands ButterKnife a new PrivateLongPayReserveActivity_ViewBinding built from the target
 * activity, the finder and the source holding the views.
 */
public final class PrivateLongPayReserveActivity_ViewBinder implements ViewBinder<PrivateLongPayReserveActivity> {
  @Override
  public Unbinder bind(Finder finder, PrivateLongPayReserveActivity target, Object source) {
    return new PrivateLongPayReserveActivity_ViewBinding<>(target, finder, source);
  }
}

package com.galnodor.xPark.function.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands ButterKnife a PrivateDayActivity_ViewBinding, which looks up the grid and save button in
 * source as soon as it is built.
 */
public final class PrivateDayActivity_ViewBinder implements ViewBinder<PrivateDayActivity> {
  @Override
  public Unbinder bind(Finder finder, PrivateDayActivity target, Object source) {
    return new PrivateDayActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Gives ButterKnife the factory that builds a PublicReserveActivity_ViewBinding for the activity
 * and view source.
 */
package com.galnodor.xPark.function.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublicReserveActivity_ViewBinder implements ViewBinder<PublicReserveActivity> {
  @Override
  public Unbinder bind(Finder finder, PublicReserveActivity target, Object source) {
    return new PublicReserveActivity_ViewBinding<>(target, finder, source);
  }
}

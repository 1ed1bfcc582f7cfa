/*
 * Hands view lookup for a ChronicDetailActivity to ChronicDetailActivity_ViewBinding. That class
 * finds the views in its constructor and is returned as the Unbinder that later clears them.
 */
package com.galnodor.xPark.function.offer.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChronicDetailActivity_ViewBinder implements ViewBinder<ChronicDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, ChronicDetailActivity target, Object source) {
    return new ChronicDetailActivity_ViewBinding<>(target, finder, source);
  }
}

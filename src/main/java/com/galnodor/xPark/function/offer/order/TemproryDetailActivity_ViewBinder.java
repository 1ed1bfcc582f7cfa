/*
 * Wraps the target, finder and source in a new TemproryDetailActivity_ViewBinding and returns it
 * as the Unbinder for that activity's views.
 */
package com.galnodor.xPark.function.offer.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TemproryDetailActivity_ViewBinder implements ViewBinder<TemproryDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, TemproryDetailActivity target, Object source) {
    return new TemproryDetailActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Creates a CooperAddActivity_ViewBinding for the given activity and returns it as the Unbinder
 * that later clears its view fields.
 */
package com.galnodor.xPark.function.offer.cooper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperAddActivity_ViewBinder implements ViewBinder<CooperAddActivity> {
  @Override
  public Unbinder bind(Finder finder, CooperAddActivity target, Object source) {
    return new CooperAddActivity_ViewBinding<>(target, finder, source);
  }
}

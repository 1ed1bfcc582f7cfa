/*
 * Creates a CooperSearchActivity_ViewBinding for the given activity and returns it as the Unbinder
 * that later clears its view fields.
 */
package com.galnodor.xPark.function.offer.cooper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CooperSearchActivity_ViewBinder implements ViewBinder<CooperSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, CooperSearchActivity target, Object source) {
    return new CooperSearchActivity_ViewBinding<>(target, finder, source);
  }
}

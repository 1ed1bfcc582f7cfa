/*
 * Binds a ParketCooperActivity by creating a ParketCooperActivity_ViewBinding for the given finder
 * and source, and returns it as the Unbinder.
 */
package com.galnodor.xPark.function.offer.cooper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ParketCooperActivity_ViewBinder implements ViewBinder<ParketCooperActivity> {
  @Override public Unbinder bind(Finder finder, ParketCooperActivity target, Object source) {
    return new ParketCooperActivity_ViewBinding<>(target, finder, source);
  }
}

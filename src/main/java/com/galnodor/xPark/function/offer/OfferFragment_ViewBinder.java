/*
 * Creates an OfferFragment_ViewBinding for the given fragment and returns it as the Unbinder that
 * later clears those view fields.
 */
package com.galnodor.xPark.function.offer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OfferFragment_ViewBinder implements ViewBinder<OfferFragment> {
  @Override
  public Unbinder bind(Finder finder, OfferFragment target, Object source) {
    return new OfferFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Builds a ChronicFragment_ViewBinding for the target, which finds both views right away and is
 * returned as the Unbinder.
 */
package com.galnodor.xPark.function.offer.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChronicFragment_ViewBinder implements ViewBinder<ChronicFragment> {
  @Override
  public Unbinder bind(Finder finder, ChronicFragment target, Object source) {
    return new ChronicFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Creates a TemporaryFragment_ViewBinding for the target, which looks up both views immediately
 * and serves as the returned Unbinder.
 */
package com.galnodor.xPark.function.offer.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TemporaryFragment_ViewBinder implements ViewBinder<TemporaryFragment> {
  @Override
  public Unbinder bind(Finder finder, TemporaryFragment target, Object source) {
    return new TemporaryFragment_ViewBinding<>(target, finder, source);
  }
}

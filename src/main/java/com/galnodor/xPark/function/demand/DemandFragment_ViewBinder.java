/*
 * Gives ButterKnife the binder for DemandFragment; bind creates a DemandFragment_ViewBinding for
 * the fragment and returns it as the Unbinder.
 */
package com.galnodor.xPark.function.demand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DemandFragment_ViewBinder implements ViewBinder<DemandFragment> {
  @Override public Unbinder bind(Finder finder, DemandFragment target, Object source) {
    return new DemandFragment_ViewBinding<>(target, finder, source);
  }
}

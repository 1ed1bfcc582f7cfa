/*
 * Creates the binding that fills a PrivateOrderFragment's view fields from a source and returns it
 * as the Unbinder that later clears them.
 */
package com.galnodor.xPark.function.demand.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivateOrderFragment_ViewBinder implements ViewBinder<PrivateOrderFragment> {
  @Override public Unbinder bind(Finder finder, PrivateOrderFragment target, Object source) {
    return new PrivateOrderFragment_ViewBinding<>(target, finder, source);
  }
}

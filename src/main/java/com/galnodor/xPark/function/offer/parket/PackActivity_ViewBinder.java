/*
 * Adapts PackActivity to Butter Knife's ViewBinder so the library can bind its views on request.
 */
package com.galnodor.xPark.function.offer.parket;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PackActivity_ViewBinder implements ViewBinder<PackActivity> {
  @Override
  public Unbinder bind(Finder finder, PackActivity target, Object source) {
    // Each call builds a new binding, reordering the arguments to target, finder, source for its
    // constructor.
    return new PackActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Gives Butter Knife a binder for ChronicParketActivity that creates a
 * ChronicParketActivity_ViewBinding, which does the lookups and serves as the Unbinder.
 */
package com.galnodor.xPark.function.offer.parket;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChronicParketActivity_ViewBinder implements ViewBinder<ChronicParketActivity> {
  @Override public Unbinder bind(Finder finder, ChronicParketActivity target, Object source) {
    return new ChronicParketActivity_ViewBinding<>(target, finder, source);
  }
}

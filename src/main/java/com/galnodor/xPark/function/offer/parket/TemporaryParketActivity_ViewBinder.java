/*
 * Connects TemporaryParketActivity to ButterKnife by returning a
 * TemporaryParketActivity_ViewBinding that does the view lookups.
 */
package com.galnodor.xPark.function.offer.parket;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TemporaryParketActivity_ViewBinder implements ViewBinder<TemporaryParketActivity> {
  @Override
  public Unbinder bind(Finder finder, TemporaryParketActivity target, Object source) {
    return new TemporaryParketActivity_ViewBinding<>(target, finder, source);
  }
}

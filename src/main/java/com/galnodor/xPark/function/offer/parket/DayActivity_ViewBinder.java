/*
 * Binds a DayActivity by returning a DayActivity_ViewBinding, which looks up its grid and save
 * button and also clears them.
 */
package com.galnodor.xPark.function.offer.parket;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DayActivity_ViewBinder implements ViewBinder<DayActivity> {
  @Override
  public Unbinder bind(Finder finder, DayActivity target, Object source) {
    return new DayActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Binds a FavorableActivity by building a FavorableActivity_ViewBinding, which fills the views at
 * once and is returned as the Unbinder.
 */
package com.galnodor.xPark.function.demand.favorable;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FavorableActivity_ViewBinder implements ViewBinder<FavorableActivity> {
  @Override
  public Unbinder bind(Finder finder, FavorableActivity target, Object source) {
    return new FavorableActivity_ViewBinding<>(target, finder, source);
  }
}

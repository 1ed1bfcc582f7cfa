/*
 * Gives ButterKnife the binder for AppStartActivity; bind creates an AppStartActivity_ViewBinding
 * for the target and returns it as the Unbinder.
 */
package com.galnodor.xPark.function;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppStartActivity_ViewBinder implements ViewBinder<AppStartActivity> {
  @Override public Unbinder bind(Finder finder, AppStartActivity target, Object source) {
    return new AppStartActivity_ViewBinding<>(target, finder, source);
  }
}

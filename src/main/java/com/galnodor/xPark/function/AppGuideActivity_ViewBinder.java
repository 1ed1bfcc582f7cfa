/*
 * Gives ButterKnife the binder for AppGuideActivity; bind builds an AppGuideActivity_ViewBinding,
 * which fills the views and is returned as the Unbinder.
 */
package com.galnodor.xPark.function;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppGuideActivity_ViewBinder implements ViewBinder<AppGuideActivity> {
  @Override public Unbinder bind(Finder finder, AppGuideActivity target, Object source) {
    return new AppGuideActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Hands the binding of an AboutUsActivity to a new AboutUsActivity_ViewBinding, which is returned
 * as the Unbinder that later releases the views.
 */
package com.galnodor.xPark.function.my.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutUsActivity_ViewBinder implements ViewBinder<AboutUsActivity> {
  @Override
  public Unbinder bind(final Finder finder, final AboutUsActivity target, Object source) {
    return new AboutUsActivity_ViewBinding<>(target, finder, source);
  }
}

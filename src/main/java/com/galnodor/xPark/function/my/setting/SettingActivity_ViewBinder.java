/*
 * Returns a SettingActivity_ViewBinding for the target, which fills its five view fields and
 * clears them again on unbind.
 */
package com.galnodor.xPark.function.my.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingActivity_ViewBinder implements ViewBinder<SettingActivity> {
  @Override
  public Unbinder bind(final Finder finder, final SettingActivity target, Object source) {
    return new SettingActivity_ViewBinding<>(target, finder, source);
  }
}

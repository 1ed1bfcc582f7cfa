/*
 * Lets ButterKnife bind a NameActivity by creating a NameActivity_ViewBinding over the given
 * finder and source, returned as the Unbinder.
 */
package com.galnodor.xPark.function.my.userInfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NameActivity_ViewBinder implements ViewBinder<NameActivity> {
  @Override
  public Unbinder bind(Finder finder, NameActivity target, Object source) {
    return new NameActivity_ViewBinding<>(target, finder, source);
  }
}

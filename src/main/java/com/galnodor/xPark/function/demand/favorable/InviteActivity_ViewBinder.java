/*
 * Binds an InviteActivity by constructing InviteActivity_ViewBinding, which assigns its six views
 * immediately and is returned as the Unbinder.
 */
package com.galnodor.xPark.function.demand.favorable;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteActivity_ViewBinder implements ViewBinder<InviteActivity> {
  @Override
  public Unbinder bind(Finder finder, InviteActivity target, Object source) {
    return new InviteActivity_ViewBinding<>(target, finder, source);
  }
}

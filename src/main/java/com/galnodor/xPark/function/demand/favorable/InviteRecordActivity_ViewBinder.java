/*
 * Binds an InviteRecordActivity by constructing InviteRecordActivity_ViewBinding, which assigns
 * its list and refresh layout at once and serves as the Unbinder.
 */
package com.galnodor.xPark.function.demand.favorable;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteRecordActivity_ViewBinder implements ViewBinder<InviteRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, InviteRecordActivity target, Object source) {
    return new InviteRecordActivity_ViewBinding<>(target, finder, source);
  }
}

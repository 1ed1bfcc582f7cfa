/*
 * Creates the AttestActivity_ViewBinding that performs the view lookups when ButterKnife binds an
 * AttestActivity.
 */
package com.galnodor.xPark.function.demand.favorable;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AttestActivity_ViewBinder implements ViewBinder<AttestActivity> {
  @Override public Unbinder bind(final Finder finder, final AttestActivity target, Object source) {
    return new AttestActivity_ViewBinding<>(target, finder, source);
  }
}

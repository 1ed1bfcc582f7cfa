/*
 * Entry point through which the view-binding library binds the detail screen. Each bind call
 * returns a new binding object that does all the view lookups.
 */
package com.galnodor.xPark.function.map;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivateDetailActivity_ViewBinder implements ViewBinder<PrivateDetailActivity> {
  @Override public Unbinder bind(Finder finder, PrivateDetailActivity target, Object source) {
    return new PrivateDetailActivity_ViewBinding<>(target, finder, source);
  }
}

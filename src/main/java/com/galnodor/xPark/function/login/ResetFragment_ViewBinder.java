/*
 * Creates a ResetFragment_ViewBinding from the Finder, target and source, which does the view
 * lookups and is returned for later unbinding.
 */
package com.galnodor.xPark.function.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResetFragment_ViewBinder implements ViewBinder<ResetFragment> {
  @Override public Unbinder bind(Finder finder, ResetFragment target, Object source) {
    return new ResetFragment_ViewBinding<>(target, finder, source);
  }
}

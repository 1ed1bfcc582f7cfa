/*
 * Creates a RegistFragment_ViewBinding from the Finder, target and source, which does the view
 * lookups and is returned for later unbinding.
 */
package com.galnodor.xPark.function.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegistFragment_ViewBinder implements ViewBinder<RegistFragment> {
  @Override public Unbinder bind(Finder finder, RegistFragment target, Object source) {
    return new RegistFragment_ViewBinding<>(target, finder, source);
  }
}

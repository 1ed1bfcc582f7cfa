/*
 * Creates a PhoneFragment_ViewBinding for the fragment and source, filling its view fields; the
 * returned Unbinder clears them.
 */
package com.galnodor.xPark.function.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhoneFragment_ViewBinder implements ViewBinder<PhoneFragment> {
  @Override
  public Unbinder bind(Finder finder, PhoneFragment target, Object source) {
    return new PhoneFragment_ViewBinding<>(target, finder, source);
  }
}

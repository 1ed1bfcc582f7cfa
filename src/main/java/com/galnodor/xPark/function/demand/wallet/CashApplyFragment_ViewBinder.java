/*
 * Gives the binding library a factory for CashApplyFragment: bind wraps target, finder and source
 * in a CashApplyFragment_ViewBinding returned as the Unbinder.
 */
package com.galnodor.xPark.function.demand.wallet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashApplyFragment_ViewBinder implements ViewBinder<CashApplyFragment> {
  @Override
  public Unbinder bind(Finder finder, CashApplyFragment target, Object source) {
    return new CashApplyFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Lets ButterKnife bind CashAccountFragment by building a CashAccountFragment_ViewBinding and
 * returning it as the Unbinder.
 */
package com.galnodor.xPark.function.demand.wallet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashAccountFragment_ViewBinder implements ViewBinder<CashAccountFragment> {
  @Override
  public Unbinder bind(Finder finder, CashAccountFragment target, Object source) {
    return new CashAccountFragment_ViewBinding<>(target, finder, source);
  }
}

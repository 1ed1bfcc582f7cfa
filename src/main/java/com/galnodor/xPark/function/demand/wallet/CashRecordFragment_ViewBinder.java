/*
 * Gives the binding library a factory for CashRecordFragment: bind wraps target, finder and source
 * in a CashRecordFragment_ViewBinding returned as the Unbinder.
 */
package com.galnodor.xPark.function.demand.wallet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CashRecordFragment_ViewBinder implements ViewBinder<CashRecordFragment> {
  @Override
  public Unbinder bind(Finder finder, CashRecordFragment target, Object source) {
    return new CashRecordFragment_ViewBinding<>(target, finder, source);
  }
}

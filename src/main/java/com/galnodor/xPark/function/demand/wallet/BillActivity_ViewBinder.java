/*
 * Lets ButterKnife bind BillActivity by creating a BillActivity_ViewBinding and returning it as
 * the Unbinder.
 */
package com.galnodor.xPark.function.demand.wallet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BillActivity_ViewBinder implements ViewBinder<BillActivity> {
  @Override
  public Unbinder bind(Finder finder, BillActivity target, Object source) {
    return new BillActivity_ViewBinding<>(target, finder, source);
  }
}

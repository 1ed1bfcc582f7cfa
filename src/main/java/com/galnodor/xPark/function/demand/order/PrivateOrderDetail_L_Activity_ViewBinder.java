/*
 * Returns the binding for PrivateOrderDetail_L_Activity, which looks up its ten detail views as
 * soon as it is built.
 */
package com.galnodor.xPark.function.demand.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivateOrderDetail_L_Activity_ViewBinder implements ViewBinder<PrivateOrderDetail_L_Activity> {
  @Override public Unbinder bind(Finder finder, PrivateOrderDetail_L_Activity target, Object source) {
    return new PrivateOrderDetail_L_Activity_ViewBinding<>(target, finder, source);
  }
}

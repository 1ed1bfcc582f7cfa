/*
 * Returns the binding for PrivateOrderDetail_S_Activity, which looks up its eleven detail views as
 * soon as it is built.
 */
package com.galnodor.xPark.function.demand.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivateOrderDetail_S_Activity_ViewBinder implements ViewBinder<PrivateOrderDetail_S_Activity> {
  @Override public Unbinder bind(Finder finder, PrivateOrderDetail_S_Activity target, Object source) {
    return new PrivateOrderDetail_S_Activity_ViewBinding<>(target, finder, source);
  }
}

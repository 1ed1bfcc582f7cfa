/*
 * Returns a MonthOrderFragment binding, which looks up the views in its constructor and is later
 * used to unbind them.
 */
package com.galnodor.xPark.function.demand.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MonthOrderFragment_ViewBinder implements ViewBinder<MonthOrderFragment> {
  @Override public Unbinder bind(Finder finder, MonthOrderFragment target, Object source) {
    return new MonthOrderFragment_ViewBinding<>(target, finder, source);
  }
}

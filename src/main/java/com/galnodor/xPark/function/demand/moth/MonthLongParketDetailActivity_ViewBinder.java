/*
 * Factory that ButterKnife calls to create the view binding for MonthLongParketDetailActivity from
 * a finder and a source root.
 */
package com.galnodor.xPark.function.demand.moth;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MonthLongParketDetailActivity_ViewBinder implements ViewBinder<MonthLongParketDetailActivity> {
  @Override public Unbinder bind(Finder finder, MonthLongParketDetailActivity target, Object source) {
    return new MonthLongParketDetailActivity_ViewBinding<>(target, finder, source);
  }
}

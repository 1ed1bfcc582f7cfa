/*
 * Factory that ButterKnife calls to create the view binding for MonthPrivateDetailActivity from a
 * finder and a source root.
 */
package com.galnodor.xPark.function.demand.moth;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MonthPrivateDetailActivity_ViewBinder implements ViewBinder<MonthPrivateDetailActivity> {
  @Override public Unbinder bind(Finder finder, MonthPrivateDetailActivity target, Object source) {
    return new MonthPrivateDetailActivity_ViewBinding<>(target, finder, source);
  }
}

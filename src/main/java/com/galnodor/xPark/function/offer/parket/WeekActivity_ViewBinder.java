/*
 * Lets ButterKnife bind a WeekActivity by creating a WeekActivity_ViewBinding, whose unbind later
 * releases the views.
 */
package com.galnodor.xPark.function.offer.parket;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeekActivity_ViewBinder implements ViewBinder<WeekActivity> {
  @Override public Unbinder bind(Finder finder, WeekActivity target, Object source) {
    return new WeekActivity_ViewBinding<>(target, finder, source);
  }
}

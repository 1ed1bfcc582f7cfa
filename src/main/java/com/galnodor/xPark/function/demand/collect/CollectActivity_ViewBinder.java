/*
 * Butter Knife entry point that returns a CollectActivity_ViewBinding to fill the activity's tab
 * layout and pager fields from the source.
 */
package com.galnodor.xPark.function.demand.collect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectActivity_ViewBinder implements ViewBinder<CollectActivity> {
  @Override public Unbinder bind(Finder finder, CollectActivity target, Object source) {
    return new CollectActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * ButterKnife entry point for MothParketActivity: bind builds a MothParketActivity_ViewBinding,
 * which fills the activity's view fields and is returned as the Unbinder.
 */
package com.galnodor.xPark.function.demand.moth;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MothParketActivity_ViewBinder implements ViewBinder<MothParketActivity> {
  @Override public Unbinder bind(Finder finder, MothParketActivity target, Object source) {
    return new MothParketActivity_ViewBinding<>(target, finder, source);
  }
}

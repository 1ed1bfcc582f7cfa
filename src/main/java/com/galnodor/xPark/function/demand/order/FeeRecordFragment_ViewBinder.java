/*
 * ButterKnife entry point for FeeRecordFragment: bind returns a FeeRecordFragment_ViewBinding,
 * which assigns the list and refresh-layout fields and later releases them.
 */
package com.galnodor.xPark.function.demand.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeeRecordFragment_ViewBinder implements ViewBinder<FeeRecordFragment> {
  @Override public Unbinder bind(Finder finder, FeeRecordFragment target, Object source) {
    return new FeeRecordFragment_ViewBinding<>(target, finder, source);
  }
}

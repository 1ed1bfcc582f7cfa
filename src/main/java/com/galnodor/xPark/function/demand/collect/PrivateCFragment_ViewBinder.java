/*
 * Butter Knife entry point that returns a PrivateCFragment_ViewBinding to fill the fragment's list
 * and refresh-layout fields.
 */
package com.galnodor.xPark.function.demand.collect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivateCFragment_ViewBinder implements ViewBinder<PrivateCFragment> {
  @Override public Unbinder bind(Finder finder, PrivateCFragment target, Object source) {
    return new PrivateCFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Butter Knife entry point that returns a PublicCFragment_ViewBinding to fill the fragment's list
 * and refresh-layout fields.
 */
package com.galnodor.xPark.function.demand.collect;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublicCFragment_ViewBinder implements ViewBinder<PublicCFragment> {
  @Override public Unbinder bind(Finder finder, PublicCFragment target, Object source) {
    return new PublicCFragment_ViewBinding<>(target, finder, source);
  }
}

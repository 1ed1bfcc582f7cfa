/*
 * Lets ButterKnife bind PublicOrderFragment. bind builds a PublicOrderFragment_ViewBinding and
 * returns it as the fragment's Unbinder.
 */
package com.galnodor.xPark.function.demand.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublicOrderFragment_ViewBinder implements ViewBinder<PublicOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, PublicOrderFragment target, Object source) {
    return new PublicOrderFragment_ViewBinding<>(target, finder, source);
  }
}

/*
 * Creates the binding that fills a PublicOrderDetailActivity's view fields from a source and
 * returns it as the Unbinder that clears them.
 */
package com.galnodor.xPark.function.demand.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublicOrderDetailActivity_ViewBinder implements ViewBinder<PublicOrderDetailActivity> {
  @Override public Unbinder bind(Finder finder, PublicOrderDetailActivity target, Object source) {
    return new PublicOrderDetailActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Lets ButterKnife bind a PublicDetailActivity by creating a PublicDetailActivity_ViewBinding for
 * the given finder and view source.
 */
package com.galnodor.xPark.function.map;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublicDetailActivity_ViewBinder implements ViewBinder<PublicDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, PublicDetailActivity target, Object source) {
    return new PublicDetailActivity_ViewBinding<>(target, finder, source);
  }
}

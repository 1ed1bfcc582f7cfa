/*
 * Creates the binding that assigns ContentFragment's bound views from a given source and returns
 * it as the unbinder.
 */
package com.galnodor.xPark.function.listen;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContentFragment_ViewBinder implements ViewBinder<ContentFragment> {
  @Override
  public Unbinder bind(Finder finder, ContentFragment target, Object source) {
    return new ContentFragment_ViewBinding<>(target, finder, source);
  }
}

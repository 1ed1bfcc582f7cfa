/*
 * Creates the binding that assigns ListenActivity's bound views from a given source and returns it
 * as the unbinder.
 */
package com.galnodor.xPark.function.listen;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ListenActivity_ViewBinder implements ViewBinder<ListenActivity> {
  @Override
  public Unbinder bind(Finder finder, ListenActivity target, Object source) {
    return new ListenActivity_ViewBinding<>(target, finder, source);
  }
}

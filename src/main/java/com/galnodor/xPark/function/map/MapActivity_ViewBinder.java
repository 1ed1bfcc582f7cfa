/*
 * Hands a MapActivity and its view source to a new MapActivity_ViewBinding, which fills the
 * activity's view fields and is returned as the Unbinder.
 */
package com.galnodor.xPark.function.map;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MapActivity_ViewBinder implements ViewBinder<MapActivity> {
  @Override
  public Unbinder bind(Finder finder, MapActivity target, Object source) {
    return new MapActivity_ViewBinding(target, finder, source);
  }
}

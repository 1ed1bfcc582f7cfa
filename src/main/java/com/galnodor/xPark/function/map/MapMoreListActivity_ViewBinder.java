/*
 * Creates the MapMoreListActivity_ViewBinding that fills a MapMoreListActivity's header, list and
 * refresh views from the given source, and returns it as its Unbinder.
 */
package com.galnodor.xPark.function.map;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MapMoreListActivity_ViewBinder implements ViewBinder<MapMoreListActivity> {
  @Override
  public Unbinder bind(Finder finder, MapMoreListActivity target, Object source) {
    return new MapMoreListActivity_ViewBinding(target, finder, source);
  }
}

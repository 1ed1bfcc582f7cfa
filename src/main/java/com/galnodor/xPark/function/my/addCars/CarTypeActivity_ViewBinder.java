/*
 * Binds a CarTypeActivity by handing it and its view source to a new CarTypeActivity_ViewBinding,
 * returned as the Unbinder.
 */
package com.galnodor.xPark.function.my.addCars;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarTypeActivity_ViewBinder implements ViewBinder<CarTypeActivity> {
  @Override public Unbinder bind(Finder finder, CarTypeActivity target, Object source) {
    return new CarTypeActivity_ViewBinding<>(target, finder, source);
  }
}

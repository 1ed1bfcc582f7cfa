/*
 * Binds a CarPlateActivity by handing it and its view source to a new
 * CarPlateActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.galnodor.xPark.function.my.addCars;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarPlateActivity_ViewBinder implements ViewBinder<CarPlateActivity> {
  @Override public Unbinder bind(Finder finder, CarPlateActivity target, Object source) {
    return new CarPlateActivity_ViewBinding<>(target, finder, source);
  }
}

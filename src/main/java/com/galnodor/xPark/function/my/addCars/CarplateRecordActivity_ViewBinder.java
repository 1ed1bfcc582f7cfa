/*
 * Binds a CarplateRecordActivity by handing it and its view source to a new
 * CarplateRecordActivity_ViewBinding, returned as the Unbinder.
 */
package com.galnodor.xPark.function.my.addCars;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CarplateRecordActivity_ViewBinder implements ViewBinder<CarplateRecordActivity> {
  @Override public Unbinder bind(Finder finder, CarplateRecordActivity target, Object source) {
    return new CarplateRecordActivity_ViewBinding<>(target, finder, source);
  }
}

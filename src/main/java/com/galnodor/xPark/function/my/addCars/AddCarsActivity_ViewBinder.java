package com.galnodor.xPark.function.my.addCars;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Factory that ButterKnife calls to bind an AddCarsActivity; it returns an
 * AddCarsActivity_ViewBinding built for the given target and source.
 */
public final class AddCarsActivity_ViewBinder implements ViewBinder<AddCarsActivity> {
  @Override public Unbinder bind(Finder finder, AddCarsActivity target, Object source) {
    return new AddCarsActivity_ViewBinding<>(target, finder, source);
  }
}

package com.galnodor.xPark.function.my.addCars;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Factory that ButterKnife calls to bind a CarColorFragment; it creates a
 * CarColorFragment_ViewBinding for the target and the given view source.
 */
public final class CarColorFragment_ViewBinder implements ViewBinder<CarColorFragment> {
  @Override public Unbinder bind(Finder finder, CarColorFragment target, Object source) {
    return new CarColorFragment_ViewBinding<>(target, finder, source);
  }
}

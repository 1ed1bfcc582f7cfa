/*
 * Lets ButterKnife bind a NearbyParketActivity by passing the target, finder and source to
 * NearbyParketActivity_ViewBinding.
 */
package com.galnodor.xPark.function.map;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NearbyParketActivity_ViewBinder implements ViewBinder<NearbyParketActivity> {
  @Override 
  public Unbinder bind(Finder finder, NearbyParketActivity target, Object source) {
    return new NearbyParketActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Connects ButterKnife.bind to ReleaseRecordActivity. bind wraps the finder and source in a
 * ReleaseRecordActivity_ViewBinding, which fills the fields at once and later clears them through
 * unbind.
 */
package com.galnodor.xPark.function.offer.parket;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReleaseRecordActivity_ViewBinder implements ViewBinder<ReleaseRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, ReleaseRecordActivity target, Object source) {
    return new ReleaseRecordActivity_ViewBinding<>(target, finder, source);
  }
}

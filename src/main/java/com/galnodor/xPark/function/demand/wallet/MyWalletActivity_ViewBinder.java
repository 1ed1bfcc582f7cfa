/*
 * Gives the binding library a factory for MyWalletActivity: bind wraps target, finder and source
 * in a MyWalletActivity_ViewBinding returned as the Unbinder.
 */
package com.galnodor.xPark.function.demand.wallet;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyWalletActivity_ViewBinder implements ViewBinder<MyWalletActivity> {
  @Override
  public Unbinder bind(Finder finder, MyWalletActivity target, Object source) {
    return new MyWalletActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Builds a MyFragment_ViewBinding for a MyFragment, which looks up every view immediately; the
 * returned Unbinder later clears them.
 */
package com.galnodor.xPark.function.my;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFragment_ViewBinder implements ViewBinder<MyFragment> {
  @Override public Unbinder bind(Finder finder, MyFragment target, Object source) {
    return new MyFragment_ViewBinding<>(target, finder, source);
  }
}

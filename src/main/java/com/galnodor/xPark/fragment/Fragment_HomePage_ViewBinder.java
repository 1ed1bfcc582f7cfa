/*
 * Links Fragment_HomePage to ButterKnife: bind builds a Fragment_HomePage_ViewBinding from the
 * finder and source and returns it as the Unbinder.
 */
package com.galnodor.xPark.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Fragment_HomePage_ViewBinder implements ViewBinder<Fragment_HomePage> {
  @Override public Unbinder bind(Finder finder, Fragment_HomePage target, Object source) {
    return new Fragment_HomePage_ViewBinding<>(target, finder, source);
  }
}

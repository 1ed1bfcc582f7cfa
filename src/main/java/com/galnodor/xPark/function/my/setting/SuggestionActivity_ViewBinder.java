/*
 * Supplies a SuggestionActivity_ViewBinding for a SuggestionActivity, so ButterKnife.bind can fill
 * its views and return the Unbinder that clears them.
 */
package com.galnodor.xPark.function.my.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SuggestionActivity_ViewBinder implements ViewBinder<SuggestionActivity> {
  @Override
  public Unbinder bind(final Finder finder, final SuggestionActivity target, Object source) {
    return new SuggestionActivity_ViewBinding<>(target, finder, source);
  }
}

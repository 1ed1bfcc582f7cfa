/*
 * Creates the binding for an OfferParketFragment, returning an OfferParketFragment_ViewBinding
 * that has already filled the fragment's view fields.
 */
package com.galnodor.xPark.function.offer.parket;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OfferParketFragment_ViewBinder implements ViewBinder<OfferParketFragment> {
  @Override public Unbinder bind(Finder finder, OfferParketFragment target, Object source) {
    return new OfferParketFragment_ViewBinding<>(target, finder, source);
  }
}

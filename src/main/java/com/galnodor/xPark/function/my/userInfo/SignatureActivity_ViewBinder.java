/*
 * Lets ButterKnife bind a SignatureActivity by building a SignatureActivity_ViewBinding, which
 * fills its two view fields and serves as the Unbinder.
 */
package com.galnodor.xPark.function.my.userInfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignatureActivity_ViewBinder implements ViewBinder<SignatureActivity> {
  @Override
  public Unbinder bind(Finder finder, SignatureActivity target, Object source) {
    return new SignatureActivity_ViewBinding<>(target, finder, source);
  }
}

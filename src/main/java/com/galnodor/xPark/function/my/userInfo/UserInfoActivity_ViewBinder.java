/*
 * Lets ButterKnife bind a UserInfoActivity by creating a UserInfoActivity_ViewBinding, which sets
 * twelve view fields and is returned as the Unbinder.
 */
package com.galnodor.xPark.function.my.userInfo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserInfoActivity_ViewBinder implements ViewBinder<UserInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, UserInfoActivity target, Object source) {
    return new UserInfoActivity_ViewBinding<>(target, finder, source);
  }
}

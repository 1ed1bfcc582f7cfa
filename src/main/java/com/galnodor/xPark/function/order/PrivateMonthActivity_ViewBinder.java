/*
 * bind returns a PrivateMonthActivity_ViewBinding; its constructor fills the activity's views, and
 * the caller keeps it as the Unbinder that later releases them.
 */
package com.galnodor.xPark.function.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivateMonthActivity_ViewBinder implements ViewBinder<PrivateMonthActivity> {
    @Override
    public Unbinder bind(Finder finder, PrivateMonthActivity target, Object source) {
        return new PrivateMonthActivity_ViewBinding<>(target, finder, source);
    }
}

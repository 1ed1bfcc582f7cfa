/*
 * Builds a TabSwitchButton_ViewBinding that assigns the target's three bound views, found in the
 * given source.
 */
package com.galnodor.xPark.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabSwitchButton_ViewBinder implements ViewBinder<TabSwitchButton> {

    @Override
    public Unbinder bind(Finder finder, TabSwitchButton target, Object source) {
        return new TabSwitchButton_ViewBinding<>(target, finder, source);
    }
}

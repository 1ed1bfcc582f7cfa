/*
 * Looks up the guide screen's ViewPager and CircleIndicator in the given source and writes them
 * into the activity's fields, failing if either view is missing or of the wrong type. unbind nulls
 * both fields and drops the target.
 */
package com.galnodor.xPark.function;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;
import com.galnodor.xPark.widget.adViewpager.CircleIndicator;

public class AppGuideActivity_ViewBinding<T extends AppGuideActivity> implements Unbinder {
  protected T target;

  public AppGuideActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mViewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mAdCirindicator = finder.findRequiredViewAsType(source, R.id.ad_cirindicator, "field 'mAdCirindicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call throws instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewpager = null;
    target.mAdCirindicator = null;

    this.target = null;
  }
}

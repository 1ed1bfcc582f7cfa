/*
 * Connects MonthShortParketDetailActivity's five text views, its image pager and its circle
 * indicator to the matching views in source by resource id. unbind clears all seven fields again.
 */
package com.galnodor.xPark.function.demand.moth;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;
import com.galnodor.xPark.widget.adViewpager.AutoScrollViewPager;
import com.galnodor.xPark.widget.adViewpager.CircleIndicator;

public class MonthShortParketDetailActivity_ViewBinding<T extends MonthShortParketDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup uses findRequiredViewAsType, which fails when the id is missing or the view has
   * another type, so a layout mismatch shows up as soon as the activity binds.
   */
  public MonthShortParketDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSourceTv = finder.findRequiredViewAsType(source, R.id.source_tv, "field 'mSourceTv'", TextView.class);
    target.mTypeTv = finder.findRequiredViewAsType(source, R.id.type_tv, "field 'mTypeTv'", TextView.class);
    target.mPriceTv = finder.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mAddressTv = finder.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mTagTv = finder.findRequiredViewAsType(source, R.id.tag_tv, "field 'mTagTv'", TextView.class);
    target.mAdVp = finder.findRequiredViewAsType(source, R.id.ad_vp, "field 'mAdVp'", AutoScrollViewPager.class);
    target.mAdCirindicator = finder.findRequiredViewAsType(source, R.id.ad_cirindicator, "field 'mAdCirindicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Since target is set to null at the end of this method, calling unbind a second time throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSourceTv = null;
    target.mTypeTv = null;
    target.mPriceTv = null;
    target.mAddressTv = null;
    target.mTagTv = null;
    target.mAdVp = null;
    target.mAdCirindicator = null;

    this.target = null;
  }
}

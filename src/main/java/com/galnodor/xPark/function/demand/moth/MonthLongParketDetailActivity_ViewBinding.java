/*
 * Wires the long-term detail activity's views. The constructor looks up each id in source through
 * the finder, casts it to the expected widget type and stores it in the target's package-visible
 * field. unbind nulls those fields and drops the target, so a binding can be cleared only once.
 */
package com.galnodor.xPark.function.demand.moth;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;
import com.galnodor.xPark.widget.adViewpager.AutoScrollViewPager;
import com.galnodor.xPark.widget.adViewpager.CircleIndicator;

public class MonthLongParketDetailActivity_ViewBinding<T extends MonthLongParketDetailActivity> implements Unbinder {
  protected T target;

  public MonthLongParketDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails at once, and the
    // quoted field name is used in the error message.
    target.mAdVp = finder.findRequiredViewAsType(source, R.id.ad_vp, "field 'mAdVp'", AutoScrollViewPager.class);
    target.mAdCirindicator = finder.findRequiredViewAsType(source, R.id.ad_cirindicator, "field 'mAdCirindicator'", CircleIndicator.class);
    target.mTypeTv = finder.findRequiredViewAsType(source, R.id.type_tv, "field 'mTypeTv'", TextView.class);
    target.mPriceTv = finder.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mAddressTv = finder.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mEntranceTv = finder.findRequiredViewAsType(source, R.id.entrance_tv, "field 'mEntranceTv'", TextView.class);
    target.mThecontactTv = finder.findRequiredViewAsType(source, R.id.thecontact_tv, "field 'mThecontactTv'", TextView.class);
    target.mContactTv = finder.findRequiredViewAsType(source, R.id.contact_tv, "field 'mContactTv'", TextView.class);
    target.mTagTv = finder.findRequiredViewAsType(source, R.id.tag_tv, "field 'mTagTv'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already nulled by the last line below, and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAdVp = null;
    target.mAdCirindicator = null;
    target.mTypeTv = null;
    target.mPriceTv = null;
    target.mAddressTv = null;
    target.mEntranceTv = null;
    target.mThecontactTv = null;
    target.mContactTv = null;
    target.mTagTv = null;

    // Clearing target turns any later unbind call into the exception above.
    this.target = null;
  }
}

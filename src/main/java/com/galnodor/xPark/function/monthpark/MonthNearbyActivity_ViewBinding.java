/*
 * Looks up MonthNearbyActivity's distance, price and reserve tabs and its list on construction,
 * and unbind nulls the same four fields.
 */
package com.galnodor.xPark.function.monthpark;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class MonthNearbyActivity_ViewBinding<T extends MonthNearbyActivity> implements Unbinder {
  protected T target;

  public MonthNearbyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every view is required, so a layout missing any of these ids fails at bind time instead of
    // at first use in setView.
    target.mDistanceTv = finder.findRequiredViewAsType(source, R.id.distance_tv, "field 'mDistanceTv'", TextView.class);
    target.mPriceTv = finder.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mReserveTv = finder.findRequiredViewAsType(source, R.id.reserve_tv, "field 'mReserveTv'", TextView.class);
    target.mRecycleview = finder.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDistanceTv = null;
    target.mPriceTv = null;
    target.mReserveTv = null;
    target.mRecycleview = null;

    this.target = null;
  }
}

/*
 * Fills NearbyParketActivity's six @BindView fields from the given source in the constructor and
 * sets them back to null in unbind; until then it holds a reference to the target.
 */
package com.galnodor.xPark.function.map;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class NearbyParketActivity_ViewBinding<T extends NearbyParketActivity> implements Unbinder {
  protected T target;

  public NearbyParketActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has another type, and the quoted field
    // name is used in that error.
    target.mRecycleview = finder.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mParketTypeTv = finder.findRequiredViewAsType(source, R.id.parket_type_tv, "field 'mParketTypeTv'", TextView.class);
    target.mDistanceTv = finder.findRequiredViewAsType(source, R.id.distance_tv, "field 'mDistanceTv'", TextView.class);
    target.mPriceTv = finder.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mReserveTv = finder.findRequiredViewAsType(source, R.id.reserve_tv, "field 'mReserveTv'", TextView.class);
    target.mView1 = finder.findRequiredViewAsType(source, R.id.view1, "field 'mView1'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind works only once: target is set to null at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleview = null;
    target.mParketTypeTv = null;
    target.mDistanceTv = null;
    target.mPriceTv = null;
    target.mReserveTv = null;
    target.mView1 = null;

    this.target = null;
  }
}

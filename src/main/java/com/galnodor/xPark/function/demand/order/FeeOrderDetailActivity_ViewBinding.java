/*
 * Fills FeeOrderDetailActivity's six TextView fields from the source view by id, and clears them
 * all on unbind. Every lookup is required, so a layout that lacks one of the ids, or holds a
 * non-TextView under it, makes binding fail here in the constructor rather than later in the
 * activity.
 */
package com.galnodor.xPark.function.demand.order;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class FeeOrderDetailActivity_ViewBinding<T extends FeeOrderDetailActivity> implements Unbinder {
  protected T target;

  public FeeOrderDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mOrderTv = finder.findRequiredViewAsType(source, R.id.order_tv, "field 'mOrderTv'", TextView.class);
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mPayStateTv = finder.findRequiredViewAsType(source, R.id.pay_state_tv, "field 'mPayStateTv'", TextView.class);
    target.mReserveFeeTv = finder.findRequiredViewAsType(source, R.id.reserve_fee_tv, "field 'mReserveFeeTv'", TextView.class);
    target.mStarttimeTv = finder.findRequiredViewAsType(source, R.id.starttime_tv, "field 'mStarttimeTv'", TextView.class);
    target.mEndtimeTv = finder.findRequiredViewAsType(source, R.id.endtime_tv, "field 'mEndtimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mOrderTv = null;
    target.mNameTv = null;
    target.mPayStateTv = null;
    target.mReserveFeeTv = null;
    target.mStarttimeTv = null;
    target.mEndtimeTv = null;

    // Dropping the target reference means the binding no longer holds on to the activity after
    // unbinding.
    this.target = null;
  }
}

/*
 * Finds each text view and the pay button of the order detail screen by id in the source and
 * stores them in the activity's fields. unbind sets every one of those fields back to null.
 * findRequiredViewAsType insists that each id exists with the stated view type, so a layout
 * missing any of these ids cannot bind.
 */
package com.galnodor.xPark.function.demand.order;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class PublicOrderDetailActivity_ViewBinding<T extends PublicOrderDetailActivity> implements Unbinder {
  protected T target;

  public PublicOrderDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    // target is held so unbind can later clear the same activity's fields.
    this.target = target;

    target.mOrderTv = finder.findRequiredViewAsType(source, R.id.order_tv, "field 'mOrderTv'", TextView.class);
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mPayStateTv = finder.findRequiredViewAsType(source, R.id.pay_state_tv, "field 'mPayStateTv'", TextView.class);
    target.mReserveFeeTv = finder.findRequiredViewAsType(source, R.id.reserve_fee_tv, "field 'mReserveFeeTv'", TextView.class);
    target.mThanksFeeTv = finder.findRequiredViewAsType(source, R.id.thanks_fee_tv, "field 'mThanksFeeTv'", TextView.class);
    target.mStarttimeTv = finder.findRequiredViewAsType(source, R.id.starttime_tv, "field 'mStarttimeTv'", TextView.class);
    target.mEndtimeTv = finder.findRequiredViewAsType(source, R.id.endtime_tv, "field 'mEndtimeTv'", TextView.class);
    target.mPayBtn = finder.findRequiredViewAsType(source, R.id.pay_btn, "field 'mPayBtn'", Button.class);
    target.mBzFeeTv = finder.findRequiredViewAsType(source, R.id.bz_fee_tv, "field 'mBzFeeTv'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrderTv = null;
    target.mNameTv = null;
    target.mPayStateTv = null;
    target.mReserveFeeTv = null;
    target.mThanksFeeTv = null;
    target.mStarttimeTv = null;
    target.mEndtimeTv = null;
    target.mPayBtn = null;
    target.mBzFeeTv = null;

    // Dropping the reference marks the binding as used up and stops it from holding the activity.
    this.target = null;
  }
}

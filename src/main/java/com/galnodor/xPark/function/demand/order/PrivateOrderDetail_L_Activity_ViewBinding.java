/*
 * Looks up ten text, button and image views of PrivateOrderDetail_L_Activity by id, stores them in
 * its fields and clears them on unbind. It shares ids such as order_tv and pay_btn with the other
 * detail bindings, so each layout must define its own copy. Unlike the S variant, it has one view
 * each for start, end and reserve time, not split pairs.
 */
package com.galnodor.xPark.function.demand.order;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class PrivateOrderDetail_L_Activity_ViewBinding<T extends PrivateOrderDetail_L_Activity> implements Unbinder {
  protected T target;

  public PrivateOrderDetail_L_Activity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a wrong view class makes the constructor throw, naming the field from the
    // quoted string.
    target.mOrderTv = finder.findRequiredViewAsType(source, R.id.order_tv, "field 'mOrderTv'", TextView.class);
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mPayStateTv = finder.findRequiredViewAsType(source, R.id.pay_state_tv, "field 'mPayStateTv'", TextView.class);
    target.mParkFeeTv = finder.findRequiredViewAsType(source, R.id.park_fee_tv, "field 'mParkFeeTv'", TextView.class);
    target.mPhoneTv = finder.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mStarttimeTv = finder.findRequiredViewAsType(source, R.id.starttime_tv, "field 'mStarttimeTv'", TextView.class);
    target.mEndtimeTv = finder.findRequiredViewAsType(source, R.id.endtime_tv, "field 'mEndtimeTv'", TextView.class);
    target.mReserveTimeTv = finder.findRequiredViewAsType(source, R.id.reserve_time_tv, "field 'mReserveTimeTv'", TextView.class);
    target.mPayBtn = finder.findRequiredViewAsType(source, R.id.pay_btn, "field 'mPayBtn'", Button.class);
    target.mPhoneIv = finder.findRequiredViewAsType(source, R.id.phone_iv, "field 'mPhoneIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrderTv = null;
    target.mNameTv = null;
    target.mPayStateTv = null;
    target.mParkFeeTv = null;
    target.mPhoneTv = null;
    target.mStarttimeTv = null;
    target.mEndtimeTv = null;
    target.mReserveTimeTv = null;
    target.mPayBtn = null;
    target.mPhoneIv = null;

    // Dropping the target makes a repeated unbind throw instead of doing nothing.
    this.target = null;
  }
}

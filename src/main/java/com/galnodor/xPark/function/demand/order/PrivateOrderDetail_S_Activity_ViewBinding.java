/*
 * Looks up eleven views of PrivateOrderDetail_S_Activity by id into its fields, and clears them on
 * unbind. Start and end each use two views, mStartYmdTv with mStartHmTv and mEndYmdTv with
 * mEndHmTv, where the L variant has a single view per time. Its other ids match those of the other
 * order detail bindings.
 */
package com.galnodor.xPark.function.demand.order;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class PrivateOrderDetail_S_Activity_ViewBinding<T extends PrivateOrderDetail_S_Activity> implements Unbinder {
  protected T target;

  public PrivateOrderDetail_S_Activity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a different view class; the quoted
    // string names the field in the message.
    target.mOrderTv = finder.findRequiredViewAsType(source, R.id.order_tv, "field 'mOrderTv'", TextView.class);
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mPayStateTv = finder.findRequiredViewAsType(source, R.id.pay_state_tv, "field 'mPayStateTv'", TextView.class);
    target.mParkFeeTv = finder.findRequiredViewAsType(source, R.id.park_fee_tv, "field 'mParkFeeTv'", TextView.class);
    target.mPhoneTv = finder.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mStartYmdTv = finder.findRequiredViewAsType(source, R.id.start_ymd_tv, "field 'mStartYmdTv'", TextView.class);
    target.mStartHmTv = finder.findRequiredViewAsType(source, R.id.start_hm_tv, "field 'mStartHmTv'", TextView.class);
    target.mEndYmdTv = finder.findRequiredViewAsType(source, R.id.end_ymd_tv, "field 'mEndYmdTv'", TextView.class);
    target.mEndHmTv = finder.findRequiredViewAsType(source, R.id.end_hm_tv, "field 'mEndHmTv'", TextView.class);
    target.mPayBtn = finder.findRequiredViewAsType(source, R.id.pay_btn, "field 'mPayBtn'", Button.class);
    target.mPhoneIv = finder.findRequiredViewAsType(source, R.id.phone_iv, "field 'mPhoneIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null only after an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrderTv = null;
    target.mNameTv = null;
    target.mPayStateTv = null;
    target.mParkFeeTv = null;
    target.mPhoneTv = null;
    target.mStartYmdTv = null;
    target.mStartHmTv = null;
    target.mEndYmdTv = null;
    target.mEndHmTv = null;
    target.mPayBtn = null;
    target.mPhoneIv = null;

    this.target = null;
  }
}

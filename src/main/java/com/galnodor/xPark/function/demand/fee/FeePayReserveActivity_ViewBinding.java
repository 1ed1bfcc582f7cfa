/*
 * Connects FeePayReserveActivity's twelve view fields to their layout ids and releases them again.
 * The constructor resolves each id against source through finder and casts it to the field's
 * widget type. unbind nulls the same twelve fields in the same order and drops the target, so a
 * second unbind throws IllegalStateException.
 */
package com.galnodor.xPark.function.demand.fee;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class FeePayReserveActivity_ViewBinding<T extends FeePayReserveActivity> implements Unbinder {
  protected T target;

  public FeePayReserveActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id fails here and the quoted text names the field in
    // the failure message. activity_park_fee must therefore hold all twelve ids.
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mAddressTv = finder.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mStarttimeTv = finder.findRequiredViewAsType(source, R.id.starttime_tv, "field 'mStarttimeTv'", TextView.class);
    target.mEndtimeTv = finder.findRequiredViewAsType(source, R.id.endtime_tv, "field 'mEndtimeTv'", TextView.class);
    target.mMoneyTv = finder.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
    target.mTotalMoneyTv = finder.findRequiredViewAsType(source, R.id.total_money_tv, "field 'mTotalMoneyTv'", TextView.class);
    target.mZfbPayIv = finder.findRequiredViewAsType(source, R.id.zfb_pay_iv, "field 'mZfbPayIv'", ImageView.class);
    target.mWxPayIv = finder.findRequiredViewAsType(source, R.id.wx_pay_iv, "field 'mWxPayIv'", ImageView.class);
    target.mBalancePayIv = finder.findRequiredViewAsType(source, R.id.balance_pay_iv, "field 'mBalancePayIv'", ImageView.class);
    target.mPayBtn = finder.findRequiredViewAsType(source, R.id.pay_btn, "field 'mPayBtn'", Button.class);
    target.mPayV = finder.findRequiredViewAsType(source, R.id.pay_v, "field 'mPayV'", LinearLayout.class);
    target.mPaysuccessV = finder.findRequiredViewAsType(source, R.id.paysuccess_v, "field 'mPaysuccessV'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the exception exposes a double release instead of
    // ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameTv = null;
    target.mAddressTv = null;
    target.mStarttimeTv = null;
    target.mEndtimeTv = null;
    target.mMoneyTv = null;
    target.mTotalMoneyTv = null;
    target.mZfbPayIv = null;
    target.mWxPayIv = null;
    target.mBalancePayIv = null;
    target.mPayBtn = null;
    target.mPayV = null;
    target.mPaysuccessV = null;

    // Dropping the reference arms the check above and stops this object from keeping the activity
    // reachable.
    this.target = null;
  }
}

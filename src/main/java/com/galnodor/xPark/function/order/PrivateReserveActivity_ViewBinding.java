/*
 * Looks up PrivateReserveActivity's six bound views by id and assigns them to its fields, then
 * clears those fields again on unbind.
 */
package com.galnodor.xPark.function.order;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class PrivateReserveActivity_ViewBinding<T extends PrivateReserveActivity> implements Unbinder {
  protected T target;

  public PrivateReserveActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // If a view is missing or has the wrong type, ButterKnife throws, and the quoted field name is
    // included in the error message.
    target.mYmdTv = finder.findRequiredViewAsType(source, R.id.ymd_tv, "field 'mYmdTv'", TextView.class);
    target.mChoosetimeYmdV = finder.findRequiredViewAsType(source, R.id.choosetime_ymd_v, "field 'mChoosetimeYmdV'", LinearLayout.class);
    target.mMsTv = finder.findRequiredViewAsType(source, R.id.ms_tv, "field 'mMsTv'", TextView.class);
    target.mChooseCarplateV = finder.findRequiredViewAsType(source, R.id.chooseCarplate_v, "field 'mChooseCarplateV'", LinearLayout.class);
    target.mReserveBtn = finder.findRequiredViewAsType(source, R.id.reserve_btn, "field 'mReserveBtn'", Button.class);
    target.mCarplateTv = finder.findRequiredViewAsType(source, R.id.carplate_tv, "field 'mCarplateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mYmdTv = null;
    target.mChoosetimeYmdV = null;
    target.mMsTv = null;
    target.mChooseCarplateV = null;
    target.mReserveBtn = null;
    target.mCarplateTv = null;

    // Dropping the target marks the binding as cleared, which the check above relies on.
    this.target = null;
  }
}

/*
 * Assigns the four text-view fields of MyWalletActivity from the content view and clears them on
 * unbind. Every lookup is required, so a missing id or a wrong type fails at bind time, naming the
 * field. A second unbind throws because target is already null.
 */
package com.galnodor.xPark.function.demand.wallet;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  protected T target;

  public MyWalletActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mBalanceTv = finder.findRequiredViewAsType(source, R.id.balance_tv, "field 'mBalanceTv'", TextView.class);
    target.mFrozenTv = finder.findRequiredViewAsType(source, R.id.frozen_tv, "field 'mFrozenTv'", TextView.class);
    target.mBillTv = finder.findRequiredViewAsType(source, R.id.bill_tv, "field 'mBillTv'", TextView.class);
    target.mCashTv = finder.findRequiredViewAsType(source, R.id.cash_tv, "field 'mCashTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBalanceTv = null;
    target.mFrozenTv = null;
    target.mBillTv = null;
    target.mCashTv = null;

    this.target = null;
  }
}

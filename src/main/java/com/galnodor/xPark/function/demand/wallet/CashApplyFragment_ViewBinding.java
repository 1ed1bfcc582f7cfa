/*
 * Assigns the five view fields of CashApplyFragment from the inflated layout and clears them again
 * on unbind. Every lookup in the constructor is required, so a missing id or a wrong view type
 * fails at bind time, with the field name in the message.
 */
package com.galnodor.xPark.function.demand.wallet;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class CashApplyFragment_ViewBinding<T extends CashApplyFragment> implements Unbinder {
  protected T target;

  public CashApplyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mBalanceTv = finder.findRequiredViewAsType(source, R.id.balance_tv, "field 'mBalanceTv'", TextView.class);
    target.mCanApplyTv = finder.findRequiredViewAsType(source, R.id.canApply_tv, "field 'mCanApplyTv'", TextView.class);
    target.mApplyEt = finder.findRequiredViewAsType(source, R.id.apply_et, "field 'mApplyEt'", EditText.class);
    target.mAccountEt = finder.findRequiredViewAsType(source, R.id.account_et, "field 'mAccountEt'", TextView.class);
    target.mApplyBtn = finder.findRequiredViewAsType(source, R.id.apply_btn, "field 'mApplyBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBalanceTv = null;
    target.mCanApplyTv = null;
    target.mApplyEt = null;
    target.mAccountEt = null;
    target.mApplyBtn = null;

    this.target = null;
  }
}

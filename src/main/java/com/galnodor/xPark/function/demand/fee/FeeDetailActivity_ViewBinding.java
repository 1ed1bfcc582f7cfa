/*
 * Connects FeeDetailActivity's eight view fields to their layout ids and later releases them. The
 * constructor resolves each id against source through finder and casts it to the field's widget
 * type. unbind nulls the same fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.galnodor.xPark.function.demand.fee;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class FeeDetailActivity_ViewBinding<T extends FeeDetailActivity> implements Unbinder {
  protected T target;

  public FeeDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing, and the quoted text names the field in
    // that failure message.
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mMoneyTv = finder.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
    target.mStarttimeTv = finder.findRequiredViewAsType(source, R.id.starttime_tv, "field 'mStarttimeTv'", TextView.class);
    target.mEndtimeTv = finder.findRequiredViewAsType(source, R.id.endtime_tv, "field 'mEndtimeTv'", TextView.class);
    target.mPayBtn = finder.findRequiredViewAsType(source, R.id.pay_btn, "field 'mPayBtn'", Button.class);
    target.mOrdernoTv = finder.findRequiredViewAsType(source, R.id.orderno_tv, "field 'mOrdernoTv'", TextView.class);
    target.mDetailV = finder.findRequiredViewAsType(source, R.id.detail_v, "field 'mDetailV'", LinearLayout.class);
    target.mEmptyV = finder.findRequiredViewAsType(source, R.id.empty_v, "field 'mEmptyV'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this check catches a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameTv = null;
    target.mMoneyTv = null;
    target.mStarttimeTv = null;
    target.mEndtimeTv = null;
    target.mPayBtn = null;
    target.mOrdernoTv = null;
    target.mDetailV = null;
    target.mEmptyV = null;

    // Clearing target is what makes the next unbind hit the check above.
    this.target = null;
  }
}

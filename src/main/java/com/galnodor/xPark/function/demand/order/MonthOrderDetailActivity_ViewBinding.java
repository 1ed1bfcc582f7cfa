/*
 * Fills the view fields of a MonthOrderDetailActivity from the given source and clears them again
 * on unbind. The constructor looks up eight views by id, so the fields can be used as soon as it
 * returns. unbind nulls those fields and drops the target, so calling it a second time throws.
 */
package com.galnodor.xPark.function.demand.order;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class MonthOrderDetailActivity_ViewBinding<T extends MonthOrderDetailActivity> implements Unbinder {
  protected T target;

  public MonthOrderDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class; the quoted string names the field in that error.
    target.mOrderTv = finder.findRequiredViewAsType(source, R.id.order_tv, "field 'mOrderTv'", TextView.class);
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mPayStateTv = finder.findRequiredViewAsType(source, R.id.pay_state_tv, "field 'mPayStateTv'", TextView.class);
    target.mPhoneTv = finder.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mPhoneIv = finder.findRequiredViewAsType(source, R.id.phone_iv, "field 'mPhoneIv'", ImageView.class);
    target.mPriceTv = finder.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mMonthTv = finder.findRequiredViewAsType(source, R.id.month_tv, "field 'mMonthTv'", TextView.class);
    target.mPayBtn = finder.findRequiredViewAsType(source, R.id.pay_btn, "field 'mPayBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrderTv = null;
    target.mNameTv = null;
    target.mPayStateTv = null;
    target.mPhoneTv = null;
    target.mPhoneIv = null;
    target.mPriceTv = null;
    target.mMonthTv = null;
    target.mPayBtn = null;

    // Clearing the target is what makes any later unbind fail the null check above.
    this.target = null;
  }
}

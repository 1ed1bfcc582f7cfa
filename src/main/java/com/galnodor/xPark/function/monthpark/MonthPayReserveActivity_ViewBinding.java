/*
 * Assigns MonthPayReserveActivity's eight views in its constructor: two row containers, the price,
 * months input, count, time and plate fields, and the pay button. unbind releases them all. The
 * target reference doubles as the flag for whether the binding is still live.
 */
package com.galnodor.xPark.function.monthpark;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class MonthPayReserveActivity_ViewBinding<T extends MonthPayReserveActivity> implements Unbinder {
  protected T target;

  public MonthPayReserveActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Lookups run in order, and the first missing or mistyped view throws and stops binding,
    // leaving later fields such as mPayBtn unset.
    target.mCtimeV = finder.findRequiredViewAsType(source, R.id.ctime_v, "field 'mCtimeV'", LinearLayout.class);
    target.mCcarplateV = finder.findRequiredViewAsType(source, R.id.ccarplate_v, "field 'mCcarplateV'", LinearLayout.class);
    target.mPriceTv = finder.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mMonthsEt = finder.findRequiredViewAsType(source, R.id.months_et, "field 'mMonthsEt'", EditText.class);
    target.mCountTv = finder.findRequiredViewAsType(source, R.id.count_tv, "field 'mCountTv'", TextView.class);
    target.mTimeTv = finder.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mCarplateTv = finder.findRequiredViewAsType(source, R.id.carplate_tv, "field 'mCarplateTv'", TextView.class);
    target.mPayBtn = finder.findRequiredViewAsType(source, R.id.pay_btn, "field 'mPayBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind needs a completed construction and may run only once; a repeat call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCtimeV = null;
    target.mCcarplateV = null;
    target.mPriceTv = null;
    target.mMonthsEt = null;
    target.mCountTv = null;
    target.mTimeTv = null;
    target.mCarplateTv = null;
    target.mPayBtn = null;

    // Clearing target last means the check above rejects any further unbind on this instance.
    this.target = null;
  }
}

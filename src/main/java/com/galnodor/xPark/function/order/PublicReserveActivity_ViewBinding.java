/*
 * Fills PublicReserveActivity's annotated view fields from a view source and clears them again on
 * unbind. The constructor looks up each layout id and stores the view in the matching activity
 * field. unbind() sets every one of those fields to null and drops the target. Calling unbind() a
 * second time throws, because the target is already gone.
 */
package com.galnodor.xPark.function.order;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class PublicReserveActivity_ViewBinding<T extends PublicReserveActivity> implements Unbinder {
  protected T target;

  public PublicReserveActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.mStarttimeTv = finder.findRequiredViewAsType(source, R.id.starttime_tv, "field 'mStarttimeTv'", TextView.class);
    target.mStarttimeV = finder.findRequiredViewAsType(source, R.id.starttime_v, "field 'mStarttimeV'", LinearLayout.class);
    target.mEndtimeTv = finder.findRequiredViewAsType(source, R.id.endtime_tv, "field 'mEndtimeTv'", TextView.class);
    target.mEndtimeV = finder.findRequiredViewAsType(source, R.id.endtime_v, "field 'mEndtimeV'", LinearLayout.class);
    target.mCarplateV = finder.findRequiredViewAsType(source, R.id.carplate_v, "field 'mCarplateV'", LinearLayout.class);
    target.mReserveMoneyTv = finder.findRequiredViewAsType(source, R.id.reserve_money_tv, "field 'mReserveMoneyTv'", TextView.class);
    target.mSecurityMoneyTv = finder.findRequiredViewAsType(source, R.id.security_money_tv, "field 'mSecurityMoneyTv'", TextView.class);
    target.mThankMoneyEt = finder.findRequiredViewAsType(source, R.id.thank_money_et, "field 'mThankMoneyEt'", EditText.class);
    target.mThankSb = finder.findRequiredViewAsType(source, R.id.thank_sb, "field 'mThankSb'", SeekBar.class);
    target.mReserveBtn = finder.findRequiredViewAsType(source, R.id.reserve_btn, "field 'mReserveBtn'", Button.class);
    target.mCarPlateTv = finder.findRequiredViewAsType(source, R.id.carPlate_tv, "field 'mCarPlateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is non-null only until the first unbind, which is how a repeated call is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStarttimeTv = null;
    target.mStarttimeV = null;
    target.mEndtimeTv = null;
    target.mEndtimeV = null;
    target.mCarplateV = null;
    target.mReserveMoneyTv = null;
    target.mSecurityMoneyTv = null;
    target.mThankMoneyEt = null;
    target.mThankSb = null;
    target.mReserveBtn = null;
    target.mCarPlateTv = null;

    // Dropping the target releases the activity and arms the guard above against a second unbind.
    this.target = null;
  }
}

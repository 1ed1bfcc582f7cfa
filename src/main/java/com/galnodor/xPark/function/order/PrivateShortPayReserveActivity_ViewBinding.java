/*
 * Connects PrivateShortPayReserveActivity's annotated view fields to their layout views and later
 * releases them. The constructor looks up each id through the Finder within the given source and
 * writes the typed view into the matching field of the target, which is why those fields cannot be
 * private. unbind nulls the same fields and then drops the target reference, so a binding can be
 * released only once.
 */
package com.galnodor.xPark.function.order;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class PrivateShortPayReserveActivity_ViewBinding<T extends PrivateShortPayReserveActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  public PrivateShortPayReserveActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires the view to exist and to be of the given class. The quoted field name
    // is the description the finder uses when that requirement fails.
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mAddressTv = finder.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mYmdTv = finder.findRequiredViewAsType(source, R.id.ymd_tv, "field 'mYmdTv'", TextView.class);
    target.mHsTv = finder.findRequiredViewAsType(source, R.id.hs_tv, "field 'mHsTv'", TextView.class);
    target.mFeetypeTv = finder.findRequiredViewAsType(source, R.id.feetype_tv, "field 'mFeetypeTv'", TextView.class);
    target.mParkfeeTv = finder.findRequiredViewAsType(source, R.id.parkfee_tv, "field 'mParkfeeTv'", TextView.class);
    target.mParktimeTv = finder.findRequiredViewAsType(source, R.id.parktime_tv, "field 'mParktimeTv'", TextView.class);
    target.mCountfeeTv = finder.findRequiredViewAsType(source, R.id.countfee_tv, "field 'mCountfeeTv'", TextView.class);
    target.mZfbPayIv = finder.findRequiredViewAsType(source, R.id.zfb_pay_iv, "field 'mZfbPayIv'", ImageView.class);
    target.mWxPayIv = finder.findRequiredViewAsType(source, R.id.wx_pay_iv, "field 'mWxPayIv'", ImageView.class);
    target.mBalancePayIv = finder.findRequiredViewAsType(source, R.id.balance_pay_iv, "field 'mBalancePayIv'", ImageView.class);
    target.mPayBtn = finder.findRequiredViewAsType(source, R.id.pay_btn, "field 'mPayBtn'", Button.class);
    target.mPayV = finder.findRequiredViewAsType(source, R.id.pay_v, "field 'mPayV'", LinearLayout.class);
    target.mPaysuccessV = finder.findRequiredViewAsType(source, R.id.paysuccess_v, "field 'mPaysuccessV'", RelativeLayout.class);
    target.mSaidEt = finder.findRequiredViewAsType(source, R.id.said_et, "field 'mSaidEt'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's references to all fifteen views, matching one for one the fields
    // assigned in the constructor.
    target.mNameTv = null;
    target.mAddressTv = null;
    target.mYmdTv = null;
    target.mHsTv = null;
    target.mFeetypeTv = null;
    target.mParkfeeTv = null;
    target.mParktimeTv = null;
    target.mCountfeeTv = null;
    target.mZfbPayIv = null;
    target.mWxPayIv = null;
    target.mBalancePayIv = null;
    target.mPayBtn = null;
    target.mPayV = null;
    target.mPaysuccessV = null;
    target.mSaidEt = null;

    this.target = null;
  }
}

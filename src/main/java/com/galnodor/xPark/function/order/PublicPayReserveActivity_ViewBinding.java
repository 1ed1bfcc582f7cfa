/*
 * Connects the view fields of PublicPayReserveActivity to layout views and later releases them.
 * The constructor looks up each id with Finder.findRequiredViewAsType, which takes a field
 * description and the expected class. It assigns the results straight into the activity's
 * package-visible fields. unbind nulls those same fields and drops the target, so a second unbind
 * throws IllegalStateException. A new @BindView field in the activity needs a matching line in
 * both the constructor and unbind.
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

public class PublicPayReserveActivity_ViewBinding<T extends PublicPayReserveActivity> implements Unbinder {
  /**
   * Holds the activity until unbind. A null value afterwards is the marker that the bindings have
   * already been cleared.
   */
  protected T target;

  public PublicPayReserveActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // source is the object searched for the ids. Each description string names the activity field
    // it fills, so it should stay in step with the field name.
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mAddressTv = finder.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mTv1 = finder.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    target.mStarttimeTv = finder.findRequiredViewAsType(source, R.id.starttime_tv, "field 'mStarttimeTv'", TextView.class);
    target.mTv2 = finder.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
    target.mEndtimeTv = finder.findRequiredViewAsType(source, R.id.endtime_tv, "field 'mEndtimeTv'", TextView.class);
    target.mTv3 = finder.findRequiredViewAsType(source, R.id.tv3, "field 'mTv3'", TextView.class);
    target.mReserveMoneyTv = finder.findRequiredViewAsType(source, R.id.reserve_money_tv, "field 'mReserveMoneyTv'", TextView.class);
    target.mTv4 = finder.findRequiredViewAsType(source, R.id.tv4, "field 'mTv4'", TextView.class);
    target.mSecurityMoneyTv = finder.findRequiredViewAsType(source, R.id.security_money_tv, "field 'mSecurityMoneyTv'", TextView.class);
    target.mTv5 = finder.findRequiredViewAsType(source, R.id.tv5, "field 'mTv5'", TextView.class);
    target.mThankMoneyTv = finder.findRequiredViewAsType(source, R.id.thank_money_tv, "field 'mThankMoneyTv'", TextView.class);
    target.mTv6 = finder.findRequiredViewAsType(source, R.id.tv6, "field 'mTv6'", TextView.class);
    target.mTotalMoneyTv = finder.findRequiredViewAsType(source, R.id.total_money_tv, "field 'mTotalMoneyTv'", TextView.class);
    target.mZfbPayIv = finder.findRequiredViewAsType(source, R.id.zfb_pay_iv, "field 'mZfbPayIv'", ImageView.class);
    target.mWxPayIv = finder.findRequiredViewAsType(source, R.id.wx_pay_iv, "field 'mWxPayIv'", ImageView.class);
    target.mBalancePayIv = finder.findRequiredViewAsType(source, R.id.balance_pay_iv, "field 'mBalancePayIv'", ImageView.class);
    target.mPayBtn = finder.findRequiredViewAsType(source, R.id.pay_btn, "field 'mPayBtn'", Button.class);
    target.mPayV = finder.findRequiredViewAsType(source, R.id.pay_v, "field 'mPayV'", LinearLayout.class);
    target.mPaysuccessV = finder.findRequiredViewAsType(source, R.id.paysuccess_v, "field 'mPaysuccessV'", RelativeLayout.class);
    target.mSaidEt = finder.findRequiredViewAsType(source, R.id.said_et, "field 'mSaidEt'", EditText.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // This guard makes unbind one-shot: the first call clears target below, and any later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references to the views, so it no longer
    // holds onto them after unbinding.
    target.mNameTv = null;
    target.mAddressTv = null;
    target.mTv1 = null;
    target.mStarttimeTv = null;
    target.mTv2 = null;
    target.mEndtimeTv = null;
    target.mTv3 = null;
    target.mReserveMoneyTv = null;
    target.mTv4 = null;
    target.mSecurityMoneyTv = null;
    target.mTv5 = null;
    target.mThankMoneyTv = null;
    target.mTv6 = null;
    target.mTotalMoneyTv = null;
    target.mZfbPayIv = null;
    target.mWxPayIv = null;
    target.mBalancePayIv = null;
    target.mPayBtn = null;
    target.mPayV = null;
    target.mPaysuccessV = null;
    target.mSaidEt = null;

    // Clearing target last releases the activity and arms the guard at the top of unbind.
    this.target = null;
  }
}

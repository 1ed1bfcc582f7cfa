/*
 * Holds the view references of a ParketCooperActivity. The constructor looks up the view for each
 * annotated field in the source and assigns it, and unbind later clears them all. Construction
 * must happen before the activity uses any of these fields, and unbind may run only once.
 */
package com.galnodor.xPark.function.offer.cooper;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.galnodor.xPark.R;

public class ParketCooperActivity_ViewBinding<T extends ParketCooperActivity> implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  public ParketCooperActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires the id to exist in the source and the view to be of the given class.
    // When it is not, the quoted field name appears in the resulting error.
    target.mCommunityV = finder.findRequiredViewAsType(source, R.id.parket_v, "field 'mCommunityV'", LinearLayout.class);
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mAddressTv = finder.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mOwnerTv = finder.findRequiredViewAsType(source, R.id.owner_tv, "field 'mOwnerTv'", EditText.class);
    target.mPhoneEt = finder.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
    target.mEntranceEt = finder.findRequiredViewAsType(source, R.id.entrance_et, "field 'mEntranceEt'", EditText.class);
    target.mTypeSp = finder.findRequiredViewAsType(source, R.id.type_sp, "field 'mTypeSp'", MaterialSpinner.class);
    target.mMoneyEt = finder.findRequiredViewAsType(source, R.id.money_et, "field 'mMoneyEt'", EditText.class);
    target.mMoneySp = finder.findRequiredViewAsType(source, R.id.money_sp, "field 'mMoneySp'", MaterialSpinner.class);
    target.mStarttimeTv = finder.findRequiredViewAsType(source, R.id.starttime_tv, "field 'mStarttimeTv'", TextView.class);
    target.mEndtimeTv = finder.findRequiredViewAsType(source, R.id.endtime_tv, "field 'mEndtimeTv'", TextView.class);
    target.mIdentyRg = finder.findRequiredViewAsType(source, R.id.identy_rg, "field 'mIdentyRg'", RadioGroup.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call throws rather than silently acting on an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references lets the views be collected once the activity is gone.
    target.mCommunityV = null;
    target.mNameTv = null;
    target.mAddressTv = null;
    target.mOwnerTv = null;
    target.mPhoneEt = null;
    target.mEntranceEt = null;
    target.mTypeSp = null;
    target.mMoneyEt = null;
    target.mMoneySp = null;
    target.mStarttimeTv = null;
    target.mEndtimeTv = null;
    target.mIdentyRg = null;

    this.target = null;
  }
}

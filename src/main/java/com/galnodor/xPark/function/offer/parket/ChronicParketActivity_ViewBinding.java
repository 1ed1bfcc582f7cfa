/*
 * Looks up twenty views of the parking-space form through a Butter Knife Finder and stores them in
 * the target activity's fields: text views, edit fields, a MaterialSpinner, image views and two
 * containers. The constructor does every lookup when binding. unbind nulls each field and then the
 * target, so it works once and a second call throws.
 */
package com.galnodor.xPark.function.offer.parket;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.galnodor.xPark.R;

public class ChronicParketActivity_ViewBinding<T extends ChronicParketActivity> implements Unbinder {
  /**
   * The activity being bound; it is null once unbind has run.
   */
  protected T target;

  /**
   * source is the object the views are searched in and is passed to the Finder unchanged. Fields
   * are set in order, and a missing or mistyped view stops binding at that line, leaving the
   * earlier fields set.
   */
  public ChronicParketActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mParketV = finder.findRequiredViewAsType(source, R.id.parket_v, "field 'mParketV'", LinearLayout.class);
    target.mAddressTv = finder.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mEntranceEt = finder.findRequiredViewAsType(source, R.id.entrance_et, "field 'mEntranceEt'", EditText.class);
    // The spinner comes from the materialspinner library and is looked up and cast like the plain
    // widgets.
    target.mTypeSp = finder.findRequiredViewAsType(source, R.id.type_sp, "field 'mTypeSp'", MaterialSpinner.class);
    target.mMoneyEt = finder.findRequiredViewAsType(source, R.id.money_et, "field 'mMoneyEt'", EditText.class);
    target.mBeginmonthTv = finder.findRequiredViewAsType(source, R.id.beginmonth_tv, "field 'mBeginmonthTv'", TextView.class);
    target.mEndmonthTv = finder.findRequiredViewAsType(source, R.id.endmonth_tv, "field 'mEndmonthTv'", TextView.class);
    target.mTimetype1Iv = finder.findRequiredViewAsType(source, R.id.timetype_1_iv, "field 'mTimetype1Iv'", ImageView.class);
    target.mBegintimeTv = finder.findRequiredViewAsType(source, R.id.begintime_tv, "field 'mBegintimeTv'", TextView.class);
    target.mEndtimeTv = finder.findRequiredViewAsType(source, R.id.endtime_tv, "field 'mEndtimeTv'", TextView.class);
    target.mTimetype0Iv = finder.findRequiredViewAsType(source, R.id.timetype_0_iv, "field 'mTimetype0Iv'", ImageView.class);
    target.mRemarkEt = finder.findRequiredViewAsType(source, R.id.remark_et, "field 'mRemarkEt'", EditText.class);
    target.mCarnoEt = finder.findRequiredViewAsType(source, R.id.carno_et, "field 'mCarnoEt'", EditText.class);
    target.mThecontactEt = finder.findRequiredViewAsType(source, R.id.thecontact_et, "field 'mThecontactEt'", EditText.class);
    target.mContactEt = finder.findRequiredViewAsType(source, R.id.contact_et, "field 'mContactEt'", EditText.class);
    target.mParket1Iv = finder.findRequiredViewAsType(source, R.id.parket_1_iv, "field 'mParket1Iv'", ImageView.class);
    target.mParket2Iv = finder.findRequiredViewAsType(source, R.id.parket_2_iv, "field 'mParket2Iv'", ImageView.class);
    target.mParketAddIv = finder.findRequiredViewAsType(source, R.id.parket_add_iv, "field 'mParketAddIv'", ImageView.class);
    // Each quoted string names its field, so a failed lookup reports which one it was.
    target.mPicV = finder.findRequiredViewAsType(source, R.id.pic_v, "field 'mPicV'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is only null after the first one has
    // finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameTv = null;
    target.mParketV = null;
    target.mAddressTv = null;
    target.mEntranceEt = null;
    target.mTypeSp = null;
    target.mMoneyEt = null;
    target.mBeginmonthTv = null;
    target.mEndmonthTv = null;
    target.mTimetype1Iv = null;
    target.mBegintimeTv = null;
    target.mEndtimeTv = null;
    target.mTimetype0Iv = null;
    target.mRemarkEt = null;
    target.mCarnoEt = null;
    target.mThecontactEt = null;
    target.mContactEt = null;
    target.mParket1Iv = null;
    target.mParket2Iv = null;
    target.mParketAddIv = null;
    target.mPicV = null;

    // Cleared last, after all fields, so the activity holds no views and this binding cannot be
    // unbound again.
    this.target = null;
  }
}

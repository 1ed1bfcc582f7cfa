/*
 * Binds the profile screen's twelve views into UserInfoActivity: six LinearLayout rows (head,
 * name, sex, age, driver experience, signature), the head ImageView and five TextViews for the row
 * values. unbind nulls every one of them and then the target, and a second call throws
 * IllegalStateException.
 */
package com.galnodor.xPark.function.my.userInfo;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * T can be any subclass of UserInfoActivity, so a subclass reuses this binding for the fields it
   * inherits.
   */
  public UserInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another class makes findRequiredViewAsType throw, with the field
    // named in the message.
    target.mHeadV = finder.findRequiredViewAsType(source, R.id.head_v, "field 'mHeadV'", LinearLayout.class);
    target.mNameV = finder.findRequiredViewAsType(source, R.id.name_v, "field 'mNameV'", LinearLayout.class);
    target.mSexV = finder.findRequiredViewAsType(source, R.id.sex_v, "field 'mSexV'", LinearLayout.class);
    target.mAgeV = finder.findRequiredViewAsType(source, R.id.age_v, "field 'mAgeV'", LinearLayout.class);
    target.mDriverExpV = finder.findRequiredViewAsType(source, R.id.driver_exp_v, "field 'mDriverExpV'", LinearLayout.class);
    target.mSignatureV = finder.findRequiredViewAsType(source, R.id.signature_v, "field 'mSignatureV'", LinearLayout.class);
    target.mHeadIv = finder.findRequiredViewAsType(source, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mSetxTv = finder.findRequiredViewAsType(source, R.id.setx_tv, "field 'mSetxTv'", TextView.class);
    target.mAgeTv = finder.findRequiredViewAsType(source, R.id.age_tv, "field 'mAgeTv'", TextView.class);
    // This id is spelled driverExp_tv, unlike the underscore style of the others; the layout must
    // use exactly this spelling.
    target.mDriverExpTv = finder.findRequiredViewAsType(source, R.id.driverExp_tv, "field 'mDriverExpTv'", TextView.class);
    target.mSignatureTv = finder.findRequiredViewAsType(source, R.id.signature_tv, "field 'mSignatureTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so the activity holds no views after
    // unbind.
    target.mHeadV = null;
    target.mNameV = null;
    target.mSexV = null;
    target.mAgeV = null;
    target.mDriverExpV = null;
    target.mSignatureV = null;
    target.mHeadIv = null;
    target.mNameTv = null;
    target.mSetxTv = null;
    target.mAgeTv = null;
    target.mDriverExpTv = null;
    target.mSignatureTv = null;

    this.target = null;
  }
}

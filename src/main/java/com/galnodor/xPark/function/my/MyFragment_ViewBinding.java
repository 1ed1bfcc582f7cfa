/*
 * Assigns each view field of a MyFragment by looking up its resource id in the given source, and
 * clears them all again on unbind. The constructor does every lookup at once, and unbind may run
 * only once per instance.
 */
package com.galnodor.xPark.function.my;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: findRequiredViewAsType fails if the id is absent or the view is not
   * of the given class. The quoted field name goes into that error message.
   */
  public MyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mSexIv = finder.findRequiredViewAsType(source, R.id.sex_iv, "field 'mSexIv'", ImageView.class);
    target.mSignatureTv = finder.findRequiredViewAsType(source, R.id.signature_tv, "field 'mSignatureTv'", TextView.class);
    target.mUserinfoV = finder.findRequiredViewAsType(source, R.id.userinfo_v, "field 'mUserinfoV'", RelativeLayout.class);
    target.mAgeTv = finder.findRequiredViewAsType(source, R.id.age_tv, "field 'mAgeTv'", TextView.class);
    target.mDrivingexTv = finder.findRequiredViewAsType(source, R.id.drivingex_tv, "field 'mDrivingexTv'", TextView.class);
    target.mReservetimesTv = finder.findRequiredViewAsType(source, R.id.reservetimes_tv, "field 'mReservetimesTv'", TextView.class);
    target.mCarsV = finder.findRequiredViewAsType(source, R.id.cars_v, "field 'mCarsV'", LinearLayout.class);
    target.mServiceV = finder.findRequiredViewAsType(source, R.id.service_v, "field 'mServiceV'", LinearLayout.class);
    target.mRecommendV = finder.findRequiredViewAsType(source, R.id.recommend_v, "field 'mRecommendV'", LinearLayout.class);
    target.mSettingV = finder.findRequiredViewAsType(source, R.id.setting_v, "field 'mSettingV'", LinearLayout.class);
    target.mHeadIv = finder.findRequiredViewAsType(source, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
    // mStatusBarV is declared as a plain View, so it needs no type check and uses
    // findRequiredView.
    target.mStatusBarV = finder.findRequiredView(source, R.id.status_bar_v, "field 'mStatusBarV'");
    target.mIv1 = finder.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    target.mOfferOrderV = finder.findRequiredViewAsType(source, R.id.offer_order_v, "field 'mOfferOrderV'", LinearLayout.class);
    target.mWalletV = finder.findRequiredViewAsType(source, R.id.wallet_v, "field 'mWalletV'", LinearLayout.class);
    target.mCollectsV = finder.findRequiredViewAsType(source, R.id.collects_v, "field 'mCollectsV'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the fragment's references to the old view tree, and any later
    // use of these fields fails fast.
    target.mNameTv = null;
    target.mSexIv = null;
    target.mSignatureTv = null;
    target.mUserinfoV = null;
    target.mAgeTv = null;
    target.mDrivingexTv = null;
    target.mReservetimesTv = null;
    target.mCarsV = null;
    target.mServiceV = null;
    target.mRecommendV = null;
    target.mSettingV = null;
    target.mHeadIv = null;
    target.mStatusBarV = null;
    target.mIv1 = null;
    target.mOfferOrderV = null;
    target.mWalletV = null;
    target.mCollectsV = null;

    // Clearing target last marks this binding as spent for the check above.
    this.target = null;
  }
}

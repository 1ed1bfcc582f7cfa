/*
 * Finds the ten views PublicDetailActivity uses, writes them into its fields, and clears those
 * fields again on unbind.
 */
package com.galnodor.xPark.function.map;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class PublicDetailActivity_ViewBinding<T extends PublicDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup passes the view id, the field name used in error messages and the expected class
   * to findRequiredViewAsType. A missing view makes binding fail, so it must run after the
   * activity's content view is set.
   */
  public PublicDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mCollectIv = finder.findRequiredViewAsType(source, R.id.collect_iv, "field 'mCollectIv'", ImageView.class);
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mGuideIv = finder.findRequiredViewAsType(source, R.id.guide_iv, "field 'mGuideIv'", ImageView.class);
    target.mMoneyTv = finder.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
    target.mTypeTv = finder.findRequiredViewAsType(source, R.id.type_tv, "field 'mTypeTv'", TextView.class);
    target.mAddressTv = finder.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mEntranceTv = finder.findRequiredViewAsType(source, R.id.entrance_tv, "field 'mEntranceTv'", TextView.class);
    target.mReserveBtn = finder.findRequiredViewAsType(source, R.id.reserve_btn, "field 'mReserveBtn'", Button.class);
    target.mFeemodeTv = finder.findRequiredViewAsType(source, R.id.feemode_tv, "field 'mFeemodeTv'", TextView.class);
    target.mFreetimeTv = finder.findRequiredViewAsType(source, R.id.freetime_tv, "field 'mFreetimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views once binding is cleared.
    target.mCollectIv = null;
    target.mNameTv = null;
    target.mGuideIv = null;
    target.mMoneyTv = null;
    target.mTypeTv = null;
    target.mAddressTv = null;
    target.mEntranceTv = null;
    target.mReserveBtn = null;
    target.mFeemodeTv = null;
    target.mFreetimeTv = null;

    this.target = null;
  }
}

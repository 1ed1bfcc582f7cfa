/*
 * Wires the private-spot detail activity's views. The constructor finds each id in source, checks
 * that it has the expected widget type and assigns it to the target's matching field. unbind nulls
 * every field and then the target itself, so a second call fails.
 */
package com.galnodor.xPark.function.demand.moth;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class MonthPrivateDetailActivity_ViewBinding<T extends MonthPrivateDetailActivity> implements Unbinder {
  protected T target;

  public MonthPrivateDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: an absent id or a view of the wrong type fails at once, and the
    // quoted field name is used in the error message.
    target.mCollectIv = finder.findRequiredViewAsType(source, R.id.collect_iv, "field 'mCollectIv'", ImageView.class);
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mGuideIv = finder.findRequiredViewAsType(source, R.id.guide_iv, "field 'mGuideIv'", ImageView.class);
    target.mMoneyTv = finder.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
    target.mTypeTv = finder.findRequiredViewAsType(source, R.id.type_tv, "field 'mTypeTv'", TextView.class);
    target.mOwnerTv = finder.findRequiredViewAsType(source, R.id.owner_tv, "field 'mOwnerTv'", TextView.class);
    target.mPhoneTv = finder.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mAddressTv = finder.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mEntranceTv = finder.findRequiredViewAsType(source, R.id.entrance_tv, "field 'mEntranceTv'", TextView.class);
    target.mReserveBtn = finder.findRequiredViewAsType(source, R.id.reserve_btn, "field 'mReserveBtn'", Button.class);
    target.mTagTv = finder.findRequiredViewAsType(source, R.id.tag_tv, "field 'mTagTv'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCollectIv = null;
    target.mNameTv = null;
    target.mGuideIv = null;
    target.mMoneyTv = null;
    target.mTypeTv = null;
    target.mOwnerTv = null;
    target.mPhoneTv = null;
    target.mAddressTv = null;
    target.mEntranceTv = null;
    target.mReserveBtn = null;
    target.mTagTv = null;

    // Dropping the target reference releases the activity and marks this binding as used.
    this.target = null;
  }
}

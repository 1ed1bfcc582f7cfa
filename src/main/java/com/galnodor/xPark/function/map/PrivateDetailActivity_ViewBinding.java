/*
 * Finds each of the detail screen's nine views by id in the given source and stores it in the
 * matching activity field. The activity's listeners and callbacks rely on these fields being set.
 * unbind clears every field again and can run only once.
 */
package com.galnodor.xPark.function.map;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class PrivateDetailActivity_ViewBinding<T extends PrivateDetailActivity> implements Unbinder {
  protected T target;

  public PrivateDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails instead of returning null when the id is absent or the view has the
    // wrong type. The quoted field name identifies the failing field in that error.
    target.mCollectIv = finder.findRequiredViewAsType(source, R.id.collect_iv, "field 'mCollectIv'", ImageView.class);
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mGuideIv = finder.findRequiredViewAsType(source, R.id.guide_iv, "field 'mGuideIv'", ImageView.class);
    target.mMoneyTv = finder.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
    target.mTypeTv = finder.findRequiredViewAsType(source, R.id.type_tv, "field 'mTypeTv'", TextView.class);
    target.mAddressTv = finder.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mEntranceTv = finder.findRequiredViewAsType(source, R.id.entrance_tv, "field 'mEntranceTv'", TextView.class);
    target.mReserveBtn = finder.findRequiredViewAsType(source, R.id.reserve_btn, "field 'mReserveBtn'", Button.class);
    target.mTagTv = finder.findRequiredViewAsType(source, R.id.tag_tv, "field 'mTagTv'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields releases the views held by the activity, so any use of them afterwards
    // sees null.
    target.mCollectIv = null;
    target.mNameTv = null;
    target.mGuideIv = null;
    target.mMoneyTv = null;
    target.mTypeTv = null;
    target.mAddressTv = null;
    target.mEntranceTv = null;
    target.mReserveBtn = null;
    target.mTagTv = null;

    // Clearing the reference both releases the activity and marks this binding as spent for the
    // check above.
    this.target = null;
  }
}

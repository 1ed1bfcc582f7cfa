/*
 * Fills the eight @BindView fields of an OfferParketFragment from views found by id in the source,
 * and clears them on unbind. The constructor must run before the fragment touches those fields.
 * unbind nulls each field and then the target, so a second call throws IllegalStateException.
 */
package com.galnodor.xPark.function.offer.parket;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class OfferParketFragment_ViewBinding<T extends OfferParketFragment> implements Unbinder {
  protected T target;

  public OfferParketFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // mStatusBarV is declared as a plain View, so it needs no cast check and uses
    // findRequiredView.
    target.mStatusBarV = finder.findRequiredView(source, R.id.status_bar_v, "field 'mStatusBarV'");
    target.mRecordIv = finder.findRequiredViewAsType(source, R.id.record_iv, "field 'mRecordIv'", ImageView.class);
    target.mHeadbgIv = finder.findRequiredViewAsType(source, R.id.headbg_iv, "field 'mHeadbgIv'", ImageView.class);
    target.mHeadIv = finder.findRequiredViewAsType(source, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mMonthOfferV = finder.findRequiredViewAsType(source, R.id.month_offer_v, "field 'mMonthOfferV'", LinearLayout.class);
    target.mShortOfferV = finder.findRequiredViewAsType(source, R.id.short_offer_v, "field 'mShortOfferV'", LinearLayout.class);
    target.mTipV = finder.findRequiredViewAsType(source, R.id.tip_v, "field 'mTipV'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStatusBarV = null;
    target.mRecordIv = null;
    target.mHeadbgIv = null;
    target.mHeadIv = null;
    target.mNameTv = null;
    target.mMonthOfferV = null;
    target.mShortOfferV = null;
    target.mTipV = null;

    // Clearing target last makes the null check above catch a repeated unbind.
    this.target = null;
  }
}

/*
 * Looks up each bound view of MonthlyParketDetailActivity by resource id and assigns it to the
 * matching field, then clears those fields on unbind. The constructor performs every lookup at
 * once through findRequiredViewAsType, giving it the id, a field description and the expected
 * class. unbind can succeed only once, because it nulls target and a second call throws.
 */
package com.galnodor.xPark.function.monthpark;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;
import com.galnodor.xPark.widget.adViewpager.AutoScrollViewPager;
import com.galnodor.xPark.widget.adViewpager.CircleIndicator;

public class MonthlyParketDetailActivity_ViewBinding<T extends MonthlyParketDetailActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  protected T target;

  public MonthlyParketDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted description names the target field, so that the Finder can report which binding
    // failed; the class argument sets the type the view is returned as.
    target.mAdVp = finder.findRequiredViewAsType(source, R.id.ad_vp, "field 'mAdVp'", AutoScrollViewPager.class);
    target.mAdCirindicator = finder.findRequiredViewAsType(source, R.id.ad_cirindicator, "field 'mAdCirindicator'", CircleIndicator.class);
    target.mOkTypeTv = finder.findRequiredViewAsType(source, R.id.ok_type_tv, "field 'mOkTypeTv'", TextView.class);
    target.mOkAddressTv = finder.findRequiredViewAsType(source, R.id.ok_address_tv, "field 'mOkAddressTv'", TextView.class);
    target.mOkEntranceTv = finder.findRequiredViewAsType(source, R.id.ok_entrance_tv, "field 'mOkEntranceTv'", TextView.class);
    target.mOkPriceTv = finder.findRequiredViewAsType(source, R.id.ok_price_tv, "field 'mOkPriceTv'", TextView.class);
    target.mOkTagTv = finder.findRequiredViewAsType(source, R.id.ok_tag_tv, "field 'mOkTagTv'", TextView.class);
    target.mOkReserveBtn = finder.findRequiredViewAsType(source, R.id.ok_reserve_btn, "field 'mOkReserveBtn'", Button.class);
    target.mOkstatusV = finder.findRequiredViewAsType(source, R.id.okstatus_v, "field 'mOkstatusV'", LinearLayout.class);
    target.mNoTypeTv = finder.findRequiredViewAsType(source, R.id.no_type_tv, "field 'mNoTypeTv'", TextView.class);
    target.mNoPriceTv = finder.findRequiredViewAsType(source, R.id.no_price_tv, "field 'mNoPriceTv'", TextView.class);
    target.mNoAddressTv = finder.findRequiredViewAsType(source, R.id.no_address_tv, "field 'mNoAddressTv'", TextView.class);
    target.mNoEntranceTv = finder.findRequiredViewAsType(source, R.id.no_entrance_tv, "field 'mNoEntranceTv'", TextView.class);
    target.mNoTagTv = finder.findRequiredViewAsType(source, R.id.no_tag_tv, "field 'mNoTagTv'", TextView.class);
    target.mNostatusV = finder.findRequiredViewAsType(source, R.id.nostatus_v, "field 'mNostatusV'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views after unbind.
    target.mAdVp = null;
    target.mAdCirindicator = null;
    target.mOkTypeTv = null;
    target.mOkAddressTv = null;
    target.mOkEntranceTv = null;
    target.mOkPriceTv = null;
    target.mOkTagTv = null;
    target.mOkReserveBtn = null;
    target.mOkstatusV = null;
    target.mNoTypeTv = null;
    target.mNoPriceTv = null;
    target.mNoAddressTv = null;
    target.mNoEntranceTv = null;
    target.mNoTagTv = null;
    target.mNostatusV = null;

    // Clearing target is what makes the check at the top of unbind reject later calls.
    this.target = null;
  }
}

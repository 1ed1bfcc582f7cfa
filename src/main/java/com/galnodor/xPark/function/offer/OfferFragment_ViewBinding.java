/*
 * Links an OfferFragment to its views. The constructor looks up each of six view ids in the source
 * and stores the view in the matching fragment field. unbind sets all six fields back to null. The
 * binding keeps its target until unbind, and a second unbind throws.
 */
package com.galnodor.xPark.function.offer;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;
import com.galnodor.xPark.widget.ObScrollview.ObservableScrollView;
import com.galnodor.xPark.widget.adViewpager.AutoScrollViewPager;
import com.galnodor.xPark.widget.adViewpager.CircleIndicator;

public class OfferFragment_ViewBinding<T extends OfferFragment> implements Unbinder {
  protected T target;

  public OfferFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or has another view type; the quoted field
    // name goes into that error message.
    target.mAdCirindicator = finder.findRequiredViewAsType(source, R.id.ad_cirindicator, "field 'mAdCirindicator'", CircleIndicator.class);
    target.mAdVp = finder.findRequiredViewAsType(source, R.id.ad_vp, "field 'mAdVp'", AutoScrollViewPager.class);
    target.mActionVp = finder.findRequiredViewAsType(source, R.id.action_vp, "field 'mActionVp'", ViewPager.class);
    target.mOrderView = finder.findRequiredViewAsType(source, R.id.order_view, "field 'mOrderView'", LinearLayout.class);
    target.mActionCirindicator = finder.findRequiredViewAsType(source, R.id.action_cirindicator, "field 'mActionCirindicator'", CircleIndicator.class);
    target.mObScrollview = finder.findRequiredViewAsType(source, R.id.obScrollview, "field 'mObScrollview'", ObservableScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check makes a second call fail instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAdCirindicator = null;
    target.mAdVp = null;
    target.mActionVp = null;
    target.mOrderView = null;
    target.mActionCirindicator = null;
    target.mObScrollview = null;

    this.target = null;
  }
}

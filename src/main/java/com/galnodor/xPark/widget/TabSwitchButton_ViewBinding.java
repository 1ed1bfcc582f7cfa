/*
 * Finds the selector image and the two tab labels by id in the source and stores them in the
 * target's fields. unbind clears those fields and drops the target.
 */
package com.galnodor.xPark.widget;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class TabSwitchButton_ViewBinding<T extends TabSwitchButton> implements Unbinder {

  protected T target;

  public TabSwitchButton_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivSelbg = finder.findRequiredViewAsType(source, R.id.iv_selbg, "field 'ivSelbg'", ImageView.class);
    target.tvOffer = finder.findRequiredViewAsType(source, R.id.tv_offer, "field 'tvOffer'", TextView.class);
    target.tvDemand = finder.findRequiredViewAsType(source, R.id.tv_demand, "field 'tvDemand'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSelbg = null;
    target.tvOffer = null;
    target.tvDemand = null;

    this.target = null;
  }
}

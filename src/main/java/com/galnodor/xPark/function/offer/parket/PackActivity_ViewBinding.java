/*
 * Fills PackActivity's mPackTv with the pack_tv TextView on construction; unbind nulls that field
 * and the held target, so a second unbind throws.
 */
package com.galnodor.xPark.function.offer.parket;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class PackActivity_ViewBinding<T extends PackActivity> implements Unbinder {
  protected T target;

  public PackActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Binding fails at once when source lacks a pack_tv TextView, rather than leaving mPackTv
    // null.
    target.mPackTv = finder.findRequiredViewAsType(source, R.id.pack_tv, "field 'mPackTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPackTv = null;

    this.target = null;
  }
}

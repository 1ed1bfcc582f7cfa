/*
 * Binds a CooperAddActivity's name and address EditTexts by id, failing if the layout lacks
 * either, and on unbind nulls both and releases the activity.
 */
package com.galnodor.xPark.function.offer.cooper;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class CooperAddActivity_ViewBinding<T extends CooperAddActivity> implements Unbinder {
  protected T target;

  public CooperAddActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mNameEt = finder.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    target.mAddressEt = finder.findRequiredViewAsType(source, R.id.address_et, "field 'mAddressEt'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameEt = null;
    target.mAddressEt = null;

    this.target = null;
  }
}

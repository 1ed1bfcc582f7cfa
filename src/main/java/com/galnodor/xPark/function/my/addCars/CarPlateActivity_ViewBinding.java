/*
 * Fills CarPlateActivity's four view fields from the view source by id and clears them again on
 * unbind. Each lookup is required and type-checked, so a missing id or a view of another class
 * fails here, before onCreate wires listeners onto the fields.
 */
package com.galnodor.xPark.function.my.addCars;

import android.support.annotation.CallSuper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class CarPlateActivity_ViewBinding<T extends CarPlateActivity> implements Unbinder {
  protected T target;

  public CarPlateActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mAddIv = finder.findRequiredViewAsType(source, R.id.add_iv, "field 'mAddIv'", ImageView.class);
    target.mCarplateHeadTv = finder.findRequiredViewAsType(source, R.id.carplate_head_tv, "field 'mCarplateHeadTv'", TextView.class);
    target.mCarplateBodyTv = finder.findRequiredViewAsType(source, R.id.carplate_body_tv, "field 'mCarplateBodyTv'", TextView.class);
    target.mCarplateV = finder.findRequiredViewAsType(source, R.id.carplate_v, "field 'mCarplateV'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbind may run only once: target is nulled at the end, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAddIv = null;
    target.mCarplateHeadTv = null;
    target.mCarplateBodyTv = null;
    target.mCarplateV = null;

    this.target = null;
  }
}

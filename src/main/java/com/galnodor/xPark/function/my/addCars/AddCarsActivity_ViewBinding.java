/*
 * Finds each annotated view of an AddCarsActivity by id in the given source, casts it to the
 * field's type and assigns it to the target's field. The quoted field name passed with each lookup
 * is what the finder reports if a required view is missing. unbind later sets every one of those
 * nine fields back to null and drops the target reference, so the binding can be cleared once.
 */
package com.galnodor.xPark.function.my.addCars;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class AddCarsActivity_ViewBinding<T extends AddCarsActivity> implements Unbinder {
  protected T target;

  public AddCarsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mCarplateV = finder.findRequiredViewAsType(source, R.id.carplate_v, "field 'mCarplateV'", LinearLayout.class);
    target.mCarstyleV = finder.findRequiredViewAsType(source, R.id.carstyle_v, "field 'mCarstyleV'", LinearLayout.class);
    target.mCarcolorV = finder.findRequiredViewAsType(source, R.id.carcolor_v, "field 'mCarcolorV'", LinearLayout.class);
    target.mBackIv = finder.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    target.mRecordIv = finder.findRequiredViewAsType(source, R.id.record_iv, "field 'mRecordIv'", ImageView.class);
    target.mCarplateTv = finder.findRequiredViewAsType(source, R.id.carplate_tv, "field 'mCarplateTv'", TextView.class);
    target.mCartypeTv = finder.findRequiredViewAsType(source, R.id.cartype_tv, "field 'mCartypeTv'", TextView.class);
    target.mCarcolorTv = finder.findRequiredViewAsType(source, R.id.carcolor_tv, "field 'mCarcolorTv'", TextView.class);
    target.mAddBtn = finder.findRequiredViewAsType(source, R.id.add_btn, "field 'mAddBtn'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call throws, because the first call left target null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCarplateV = null;
    target.mCarstyleV = null;
    target.mCarcolorV = null;
    target.mBackIv = null;
    target.mRecordIv = null;
    target.mCarplateTv = null;
    target.mCartypeTv = null;
    target.mCarcolorTv = null;
    target.mAddBtn = null;

    // Clearing target is what marks the binding as already used for the null check above.
    this.target = null;
  }
}

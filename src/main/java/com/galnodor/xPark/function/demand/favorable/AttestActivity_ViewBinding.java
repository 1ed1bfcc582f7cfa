/*
 * Assigns AttestActivity's email field, two image views, plate label and plate chooser from views
 * found by id in source, and clears those fields again on unbind. The constructor needs the layout
 * to exist already, and unbind may run only once.
 */
package com.galnodor.xPark.function.demand.favorable;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class AttestActivity_ViewBinding<T extends AttestActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup uses findRequiredViewAsType, which throws if the id is absent or the view has
   * another type, so a layout lacking any of these five ids fails at binding time.
   */
  public AttestActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mEmailEt = finder.findRequiredViewAsType(source, R.id.email_et, "field 'mEmailEt'", EditText.class);
    target.mJszIv = finder.findRequiredViewAsType(source, R.id.jsz_iv, "field 'mJszIv'", ImageView.class);
    target.mXszIv = finder.findRequiredViewAsType(source, R.id.xsz_iv, "field 'mXszIv'", ImageView.class);
    target.mCarplateTv = finder.findRequiredViewAsType(source, R.id.carplate_tv, "field 'mCarplateTv'", TextView.class);
    target.mChooseCarplateV = finder.findRequiredViewAsType(source, R.id.chooseCarplate_v, "field 'mChooseCarplateV'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmailEt = null;
    target.mJszIv = null;
    target.mXszIv = null;
    target.mCarplateTv = null;
    target.mChooseCarplateV = null;

    this.target = null;
  }
}

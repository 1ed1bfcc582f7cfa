/*
 * Fills and clears the three view fields of a ResetFragment. The constructor looks up each one by
 * its id in the source, and unbind sets them back to null.
 */
package com.galnodor.xPark.function.login;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class ResetFragment_ViewBinding<T extends ResetFragment> implements Unbinder {
  protected T target;

  public ResetFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mPassword1Et = finder.findRequiredViewAsType(source, R.id.password_1_et, "field 'mPassword1Et'", EditText.class);
    target.mPassword2Et = finder.findRequiredViewAsType(source, R.id.password_2_et, "field 'mPassword2Et'", EditText.class);
    target.mSubmitBtn = finder.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so calling it again throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPassword1Et = null;
    target.mPassword2Et = null;
    target.mSubmitBtn = null;

    this.target = null;
  }
}

/*
 * Assigns PhoneFragment's four view fields from their layout ids, each a required view of the
 * stated type, and keeps the target so unbind can null the same fields. unbind then drops the
 * target, so a second call throws IllegalStateException.
 */
package com.galnodor.xPark.function.login;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class PhoneFragment_ViewBinding<T extends PhoneFragment> implements Unbinder {
  protected T target;

  public PhoneFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mNextBtn = finder.findRequiredViewAsType(source, R.id.next_btn, "field 'mNextBtn'", Button.class);
    target.mPhoneEt = finder.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = finder.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
    target.mCodeBtn = finder.findRequiredViewAsType(source, R.id.code_btn, "field 'mCodeBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the fragment from holding views after its layout is gone.
    target.mNextBtn = null;
    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mCodeBtn = null;

    this.target = null;
  }
}

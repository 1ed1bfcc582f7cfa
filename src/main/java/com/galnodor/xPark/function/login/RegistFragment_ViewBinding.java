/*
 * Fills and clears the four view fields of a RegistFragment. The constructor looks up each field
 * by its id in the given source, and unbind sets them back to null so the fragment no longer holds
 * the views.
 */
package com.galnodor.xPark.function.login;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class RegistFragment_ViewBinding<T extends RegistFragment> implements Unbinder {
  protected T target;

  public RegistFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mPasswordEt = finder.findRequiredViewAsType(source, R.id.password_et, "field 'mPasswordEt'", EditText.class);
    target.mInviteCodeEt = finder.findRequiredViewAsType(source, R.id.inviteCode_et, "field 'mInviteCodeEt'", EditText.class);
    target.mSubmitBtn = finder.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
    target.mPhoneTv = finder.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first one drops the target reference at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPasswordEt = null;
    target.mInviteCodeEt = null;
    target.mSubmitBtn = null;
    target.mPhoneTv = null;

    this.target = null;
  }
}

/*
 * Assigns LoginFragment's seven view fields from their layout ids and clears them on unbind. The
 * constructor keeps the target so unbind can null the same fields later; unbind then drops the
 * target, so each binding is cleared at most once.
 */
package com.galnodor.xPark.function.login;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  public LoginFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is a required view of the given type; the quoted field name appears in the error
    // when the id is missing or the type differs.
    target.mBackIv = finder.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    target.mRegistTv = finder.findRequiredViewAsType(source, R.id.regist_tv, "field 'mRegistTv'", TextView.class);
    target.mResetTv = finder.findRequiredViewAsType(source, R.id.reset_tv, "field 'mResetTv'", TextView.class);
    target.mLoginBtn = finder.findRequiredViewAsType(source, R.id.login_btn, "field 'mLoginBtn'", Button.class);
    target.mPhoneEt = finder.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
    target.mPasswordEt = finder.findRequiredViewAsType(source, R.id.password_et, "field 'mPasswordEt'", EditText.class);
    target.mSpace = finder.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackIv = null;
    target.mRegistTv = null;
    target.mResetTv = null;
    target.mLoginBtn = null;
    target.mPhoneEt = null;
    target.mPasswordEt = null;
    target.mSpace = null;

    this.target = null;
  }
}

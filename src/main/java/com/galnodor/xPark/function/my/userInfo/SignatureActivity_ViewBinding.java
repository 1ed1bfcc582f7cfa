/*
 * Fills SignatureActivity's text box and counter fields from the layout on construction and sets
 * them back to null on unbind, after which the binding cannot be used again.
 */
package com.galnodor.xPark.function.my.userInfo;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class SignatureActivity_ViewBinding<T extends SignatureActivity> implements Unbinder {
  protected T target;

  public SignatureActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.mSignatureEt = finder.findRequiredViewAsType(source, R.id.signature_et, "field 'mSignatureEt'", EditText.class);
    target.mCountTv = finder.findRequiredViewAsType(source, R.id.count_tv, "field 'mCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSignatureEt = null;
    target.mCountTv = null;

    this.target = null;
  }
}

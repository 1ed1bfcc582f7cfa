/*
 * Finds the account field, the save button and the edit icon by id in source and assigns them to
 * the fragment's fields. findRequiredViewAsType fails if an id is absent or has the wrong type.
 */
package com.galnodor.xPark.function.demand.wallet;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class CashAccountFragment_ViewBinding<T extends CashAccountFragment> implements Unbinder {
  protected T target;

  public CashAccountFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mAccountEt = finder.findRequiredViewAsType(source, R.id.account_et, "field 'mAccountEt'", EditText.class);
    target.mSaveBtn = finder.findRequiredViewAsType(source, R.id.save_btn, "field 'mSaveBtn'", Button.class);
    target.mEditIv = finder.findRequiredViewAsType(source, R.id.edit_iv, "field 'mEditIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once. It sets the three fields and target to null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAccountEt = null;
    target.mSaveBtn = null;
    target.mEditIv = null;

    this.target = null;
  }
}

/*
 * Binds a NameActivity's name EditText by id when constructed; unbind nulls it and drops the
 * activity.
 */
package com.galnodor.xPark.function.my.userInfo;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class NameActivity_ViewBinding<T extends NameActivity> implements Unbinder {
  protected T target;

  public NameActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mNameEt = finder.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameEt = null;

    this.target = null;
  }
}

/*
 * Binds MainActivity's bottom RadioGroup to mButtombar; the lookup fails if the layout lacks that
 * view or it has another type, and unbind clears the field, throwing once already cleared.
 */
package com.galnodor.xPark.function;

import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mButtombar = finder.findRequiredViewAsType(source, R.id.buttombar, "field 'mButtombar'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mButtombar = null;

    this.target = null;
  }
}

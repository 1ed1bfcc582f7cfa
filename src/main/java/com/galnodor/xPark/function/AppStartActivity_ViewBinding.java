/*
 * Binds AppStartActivity's single image view: the constructor assigns the required view to mIv,
 * and unbind clears it and the target, throwing if it is called a second time.
 */
package com.galnodor.xPark.function;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class AppStartActivity_ViewBinding<T extends AppStartActivity> implements Unbinder {
  protected T target;

  public AppStartActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mIv = finder.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIv = null;

    this.target = null;
  }
}

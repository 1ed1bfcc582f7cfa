/*
 * Binds the name and version TextViews of an AboutUsActivity by id when constructed, and on unbind
 * nulls them and releases the activity.
 */
package com.galnodor.xPark.function.my.setting;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  public AboutUsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mVersionTv = finder.findRequiredViewAsType(source, R.id.version_tv, "field 'mVersionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once the target is cleared, a repeated unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameTv = null;
    target.mVersionTv = null;

    this.target = null;
  }
}

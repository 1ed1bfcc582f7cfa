/*
 * Looks up SettingActivity's five rows by id in the given source and assigns them to its fields.
 * On unbind it nulls those fields and its own target, so neither the activity nor its views are
 * held any longer.
 */
package com.galnodor.xPark.function.my.setting;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  public SettingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and checked against the expected class. The quoted name identifies
    // the field in the error thrown when the view is missing or of another type.
    target.mAboutUsV = finder.findRequiredViewAsType(source, R.id.aboutUs_v, "field 'mAboutUsV'", LinearLayout.class);
    target.mClearCacheV = finder.findRequiredViewAsType(source, R.id.clearCache_v, "field 'mClearCacheV'", LinearLayout.class);
    target.mSuggestionV = finder.findRequiredViewAsType(source, R.id.suggestion_v, "field 'mSuggestionV'", LinearLayout.class);
    target.mLogoutTv = finder.findRequiredViewAsType(source, R.id.logout_tv, "field 'mLogoutTv'", TextView.class);
    target.mUpdateV = finder.findRequiredViewAsType(source, R.id.update_v, "field 'mUpdateV'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAboutUsV = null;
    target.mClearCacheV = null;
    target.mSuggestionV = null;
    target.mLogoutTv = null;
    target.mUpdateV = null;

    this.target = null;
  }
}

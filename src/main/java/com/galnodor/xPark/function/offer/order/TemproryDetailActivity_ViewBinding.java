/*
 * Looks up nine views of the order detail screen through a Butter Knife Finder and stores them in
 * the target activity's fields, then clears them again on unbind. The constructor does all lookups
 * at once. unbind must come after it and may run only once, since it nulls target and a second
 * call finds it null and throws.
 */
package com.galnodor.xPark.function.offer.order;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class TemproryDetailActivity_ViewBinding<T extends TemproryDetailActivity> implements Unbinder {
  /**
   * Holds the activity whose fields were filled; it is null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  public TemproryDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails if the id is absent or the view is not of the given class; the
    // quoted text names the field in that failure.
    target.mOrdernoTv = finder.findRequiredViewAsType(source, R.id.orderno_tv, "field 'mOrdernoTv'", TextView.class);
    target.mCarplateTv = finder.findRequiredViewAsType(source, R.id.carplate_tv, "field 'mCarplateTv'", TextView.class);
    target.mStateTv = finder.findRequiredViewAsType(source, R.id.state_tv, "field 'mStateTv'", TextView.class);
    target.mPhoneTv = finder.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mPhoneIv = finder.findRequiredViewAsType(source, R.id.phone_iv, "field 'mPhoneIv'", ImageView.class);
    target.mStarttimeTv = finder.findRequiredViewAsType(source, R.id.starttime_tv, "field 'mStarttimeTv'", TextView.class);
    target.mEndtimeTv = finder.findRequiredViewAsType(source, R.id.endtime_tv, "field 'mEndtimeTv'", TextView.class);
    target.mOkBtn = finder.findRequiredViewAsType(source, R.id.ok_btn, "field 'mOkBtn'", Button.class);
    target.mNoBtn = finder.findRequiredViewAsType(source, R.id.no_btn, "field 'mNoBtn'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mOrdernoTv = null;
    target.mCarplateTv = null;
    target.mStateTv = null;
    target.mPhoneTv = null;
    target.mPhoneIv = null;
    target.mStarttimeTv = null;
    target.mEndtimeTv = null;
    target.mOkBtn = null;
    target.mNoBtn = null;

    // Dropping the reference lets the activity be released and marks the bindings as cleared.
    this.target = null;
  }
}

/*
 * Fills WeekActivity's view fields from a view source and clears them again. The constructor looks
 * up each required view by id and expected type and stores it in the matching field. unbind nulls
 * the same fields and then drops the target, so it can run only once; a second call throws.
 */
package com.galnodor.xPark.function.offer.parket;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class WeekActivity_ViewBinding<T extends WeekActivity> implements Unbinder {
  /**
   * Activity whose fields are bound; set to null by unbind, which is how a later call detects that
   * the bindings are already cleared.
   */
  protected T target;

  public WeekActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view has another type, and the quoted field
    // name appears in that error. All nineteen fields are set before the constructor returns, so
    // the activity can use any of them right after binding.
    target.mWorkdayTv = finder.findRequiredViewAsType(source, R.id.workday_tv, "field 'mWorkdayTv'", TextView.class);
    target.mWorkdayIv = finder.findRequiredViewAsType(source, R.id.workday_iv, "field 'mWorkdayIv'", ImageView.class);
    target.mWeekendayTv = finder.findRequiredViewAsType(source, R.id.weekenday_tv, "field 'mWeekendayTv'", TextView.class);
    target.mWeekendayIv = finder.findRequiredViewAsType(source, R.id.weekenday_iv, "field 'mWeekendayIv'", ImageView.class);
    target.mDay1Tv = finder.findRequiredViewAsType(source, R.id.day_1_tv, "field 'mDay1Tv'", TextView.class);
    target.mDay1Iv = finder.findRequiredViewAsType(source, R.id.day_1_iv, "field 'mDay1Iv'", ImageView.class);
    target.mDay2Tv = finder.findRequiredViewAsType(source, R.id.day_2_tv, "field 'mDay2Tv'", TextView.class);
    target.mDay2Iv = finder.findRequiredViewAsType(source, R.id.day_2_iv, "field 'mDay2Iv'", ImageView.class);
    target.mDay3Tv = finder.findRequiredViewAsType(source, R.id.day_3_tv, "field 'mDay3Tv'", TextView.class);
    target.mDay3Iv = finder.findRequiredViewAsType(source, R.id.day_3_iv, "field 'mDay3Iv'", ImageView.class);
    target.mDay4Tv = finder.findRequiredViewAsType(source, R.id.day_4_tv, "field 'mDay4Tv'", TextView.class);
    target.mDay4Iv = finder.findRequiredViewAsType(source, R.id.day_4_iv, "field 'mDay4Iv'", ImageView.class);
    target.mDay5Tv = finder.findRequiredViewAsType(source, R.id.day_5_tv, "field 'mDay5Tv'", TextView.class);
    target.mDay5Iv = finder.findRequiredViewAsType(source, R.id.day_5_iv, "field 'mDay5Iv'", ImageView.class);
    target.mDay6Tv = finder.findRequiredViewAsType(source, R.id.day_6_tv, "field 'mDay6Tv'", TextView.class);
    target.mDay6Iv = finder.findRequiredViewAsType(source, R.id.day_6_iv, "field 'mDay6Iv'", ImageView.class);
    target.mDay7Tv = finder.findRequiredViewAsType(source, R.id.day_7_tv, "field 'mDay7Tv'", TextView.class);
    target.mDay7Iv = finder.findRequiredViewAsType(source, R.id.day_7_iv, "field 'mDay7Iv'", ImageView.class);
    target.mSubmitBtn = finder.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Reached on a repeated unbind, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor set, so the activity holds no references to the views
    // afterwards.
    target.mWorkdayTv = null;
    target.mWorkdayIv = null;
    target.mWeekendayTv = null;
    target.mWeekendayIv = null;
    target.mDay1Tv = null;
    target.mDay1Iv = null;
    target.mDay2Tv = null;
    target.mDay2Iv = null;
    target.mDay3Tv = null;
    target.mDay3Iv = null;
    target.mDay4Tv = null;
    target.mDay4Iv = null;
    target.mDay5Tv = null;
    target.mDay5Iv = null;
    target.mDay6Tv = null;
    target.mDay6Iv = null;
    target.mDay7Tv = null;
    target.mDay7Iv = null;
    target.mSubmitBtn = null;

    // Cleared last, after the fields, which makes any further unbind throw.
    this.target = null;
  }
}

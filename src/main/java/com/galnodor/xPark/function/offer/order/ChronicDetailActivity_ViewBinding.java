/*
 * Fills a ChronicDetailActivity's view fields from a view source and clears them again. The
 * constructor looks up nine views by id and casts each one to its field's type. unbind sets the
 * same nine fields to null and drops the target, so each binding can be unbound only once.
 */
package com.galnodor.xPark.function.offer.order;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class ChronicDetailActivity_ViewBinding<T extends ChronicDetailActivity> implements Unbinder {
  protected T target;

  public ChronicDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has a different type, so the layout
    // must contain all nine ids.
    target.mCarplateTv = finder.findRequiredViewAsType(source, R.id.carplate_tv, "field 'mCarplateTv'", TextView.class);
    target.mStateTv = finder.findRequiredViewAsType(source, R.id.state_tv, "field 'mStateTv'", TextView.class);
    target.mPhoneTv = finder.findRequiredViewAsType(source, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mPhoneIv = finder.findRequiredViewAsType(source, R.id.phone_iv, "field 'mPhoneIv'", ImageView.class);
    target.mStarttimeTv = finder.findRequiredViewAsType(source, R.id.starttime_tv, "field 'mStarttimeTv'", TextView.class);
    target.mEndtimeTv = finder.findRequiredViewAsType(source, R.id.endtime_tv, "field 'mEndtimeTv'", TextView.class);
    target.mOkBtn = finder.findRequiredViewAsType(source, R.id.ok_btn, "field 'mOkBtn'", Button.class);
    target.mNoBtn = finder.findRequiredViewAsType(source, R.id.no_btn, "field 'mNoBtn'", Button.class);
    target.mOrdernoTv = finder.findRequiredViewAsType(source, R.id.orderno_tv, "field 'mOrdernoTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCarplateTv = null;
    target.mStateTv = null;
    target.mPhoneTv = null;
    target.mPhoneIv = null;
    target.mStarttimeTv = null;
    target.mEndtimeTv = null;
    target.mOkBtn = null;
    target.mNoBtn = null;
    target.mOrdernoTv = null;

    this.target = null;
  }
}

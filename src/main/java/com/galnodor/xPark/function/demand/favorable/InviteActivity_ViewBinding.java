/*
 * Assigns InviteActivity's toolbar icons, phone field, plate label, invite button and invite-code
 * label from views found by id, and nulls all six on unbind.
 */
package com.galnodor.xPark.function.demand.favorable;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class InviteActivity_ViewBinding<T extends InviteActivity> implements Unbinder {
  protected T target;

  public InviteActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type. Once
    // binding succeeds, the activity never sees a null or wrongly typed field.
    target.mToolbarIvLeft = finder.findRequiredViewAsType(source, R.id.toolbar_iv_left, "field 'mToolbarIvLeft'", ImageView.class);
    target.mToolbarIvRight = finder.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'mToolbarIvRight'", ImageView.class);
    target.mPhoneEt = finder.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
    target.mCarPlatetv = finder.findRequiredViewAsType(source, R.id.carplate_tv, "field 'mCarPlatetv'", TextView.class);
    target.mInviteBtn = finder.findRequiredViewAsType(source, R.id.invite_btn, "field 'mInviteBtn'", Button.class);
    target.mInviteCodeTv = finder.findRequiredViewAsType(source, R.id.inviteCode_tv, "field 'mInviteCodeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarIvLeft = null;
    target.mToolbarIvRight = null;
    target.mPhoneEt = null;
    target.mCarPlatetv = null;
    target.mInviteBtn = null;
    target.mInviteCodeTv = null;

    // Dropping target lets the activity be released even if this object is kept.
    this.target = null;
  }
}

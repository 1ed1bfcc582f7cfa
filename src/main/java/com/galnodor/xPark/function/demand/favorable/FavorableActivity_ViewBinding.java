/*
 * Assigns FavorableActivity's invite row, attest row and head image from views found by id, and
 * nulls them again on unbind, which is allowed once.
 */
package com.galnodor.xPark.function.demand.favorable;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class FavorableActivity_ViewBinding<T extends FavorableActivity> implements Unbinder {
  protected T target;

  public FavorableActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing or mistyped id throws here, so the layout must contain all three.
    target.mInviteV = finder.findRequiredViewAsType(source, R.id.invite_v, "field 'mInviteV'", RelativeLayout.class);
    target.mAttestV = finder.findRequiredViewAsType(source, R.id.attest_v, "field 'mAttestV'", RelativeLayout.class);
    target.mHeadIv = finder.findRequiredViewAsType(source, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInviteV = null;
    target.mAttestV = null;
    target.mHeadIv = null;

    this.target = null;
  }
}

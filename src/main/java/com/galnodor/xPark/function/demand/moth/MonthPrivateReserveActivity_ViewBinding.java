/*
 * Assigns the plate row, reserve button and plate text view of MonthPrivateReserveActivity from
 * source by resource id, and sets them to null again on unbind.
 */
package com.galnodor.xPark.function.demand.moth;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class MonthPrivateReserveActivity_ViewBinding<T extends MonthPrivateReserveActivity> implements Unbinder {
  protected T target;

  /**
   * A missing id or a view of the wrong type makes findRequiredViewAsType fail here, during
   * binding.
   */
  public MonthPrivateReserveActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mChooseCarplateV = finder.findRequiredViewAsType(source, R.id.chooseCarplate_v, "field 'mChooseCarplateV'", LinearLayout.class);
    target.mReserveBtn = finder.findRequiredViewAsType(source, R.id.reserve_btn, "field 'mReserveBtn'", Button.class);
    target.mCarplateTv = finder.findRequiredViewAsType(source, R.id.carplate_tv, "field 'mCarplateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because this.target is set to null at the end, any second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mChooseCarplateV = null;
    target.mReserveBtn = null;
    target.mCarplateTv = null;

    this.target = null;
  }
}

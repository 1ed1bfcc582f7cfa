package com.galnodor.xPark.function.order;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;
import com.galnodor.xPark.widget.NoScrollGridView;

/**
 * Assigns the activity's grid and save button fields from source by id, and unbind nulls both
 * fields and the stored target. findRequiredViewAsType fails when a view is missing or of the
 * wrong type, and a second unbind throws IllegalStateException because target is already null.
 */
public class PrivateDayActivity_ViewBinding<T extends PrivateDayActivity> implements Unbinder {
  protected T target;

  public PrivateDayActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mGridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'mGridview'", NoScrollGridView.class);
    target.mSaveBtn = finder.findRequiredViewAsType(source, R.id.save_btn, "field 'mSaveBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridview = null;
    target.mSaveBtn = null;

    this.target = null;
  }
}

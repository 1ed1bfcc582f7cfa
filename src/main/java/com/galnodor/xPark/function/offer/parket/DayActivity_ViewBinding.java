/*
 * Connects DayActivity's two view fields to views in the given source and later clears them. The
 * constructor looks up the grid and the save button by id and casts each to its field type. unbind
 * nulls both fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.galnodor.xPark.function.offer.parket;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;
import com.galnodor.xPark.widget.NoScrollGridView;

public class DayActivity_ViewBinding<T extends DayActivity> implements Unbinder {
  protected T target;

  public DayActivity_ViewBinding(T target, Finder finder, Object source) {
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

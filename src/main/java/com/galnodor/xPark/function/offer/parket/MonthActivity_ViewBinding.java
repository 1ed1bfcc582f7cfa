/*
 * Puts four views of a MonthActivity, found by id in the source, into its fields and clears them
 * again on unbind. The constructor fills the fields once. unbind nulls them and drops the target,
 * so a second unbind call throws IllegalStateException.
 */
package com.galnodor.xPark.function.offer.parket;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;
import com.galnodor.xPark.widget.NoScrollGridView;

public class MonthActivity_ViewBinding<T extends MonthActivity> implements Unbinder {
  protected T target;

  public MonthActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: the Finder raises an error naming the field if the id is absent or
    // the view has another type.
    target.mYmTv = finder.findRequiredViewAsType(source, R.id.ym_tv, "field 'mYmTv'", TextView.class);
    target.mGridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'mGridview'", NoScrollGridView.class);
    target.mMinusIv = finder.findRequiredViewAsType(source, R.id.minus_iv, "field 'mMinusIv'", ImageView.class);
    target.mAddIv = finder.findRequiredViewAsType(source, R.id.add_iv, "field 'mAddIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mYmTv = null;
    target.mGridview = null;
    target.mMinusIv = null;
    target.mAddIv = null;

    this.target = null;
  }
}

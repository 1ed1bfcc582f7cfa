/*
 * Connects a CooperSearchActivity to its three views. The constructor looks up the back button,
 * list and search field by id and stores them in the activity's fields, throwing through
 * findRequiredViewAsType if one is absent or of another type. unbind nulls all three fields and
 * then drops the target, so a second call throws.
 */
package com.galnodor.xPark.function.offer.cooper;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class CooperSearchActivity_ViewBinding<T extends CooperSearchActivity> implements Unbinder {
  protected T target;

  public CooperSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbarIvLeft = finder.findRequiredViewAsType(source, R.id.toolbar_iv_left, "field 'mToolbarIvLeft'", ImageView.class);
    target.mRecycleview = finder.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mSearchEt = finder.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarIvLeft = null;
    target.mRecycleview = null;
    target.mSearchEt = null;

    this.target = null;
  }
}

/*
 * Binds SearchActivity's back icon, search box, search icon and list into its fields on
 * construction, and clears the same four fields in unbind.
 */
package com.galnodor.xPark.function.map;

import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  public SearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a view missing from the layout or of another type makes the
    // Finder fail, and the quoted field name appears in that error.
    target.mBackIv = finder.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    target.mSearchEt = finder.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", AutoCompleteTextView.class);
    target.mSearchIv = finder.findRequiredViewAsType(source, R.id.search_iv, "field 'mSearchIv'", ImageView.class);
    target.mRecycleview = finder.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind can run only once: the first call nulls target at the end, so a second call finds
    // null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackIv = null;
    target.mSearchEt = null;
    target.mSearchIv = null;
    target.mRecycleview = null;

    this.target = null;
  }
}

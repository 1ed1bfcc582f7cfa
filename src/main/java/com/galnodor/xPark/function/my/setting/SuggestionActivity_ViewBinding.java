/*
 * Wires the suggestion screen's text box, character counter and add-picture image into the
 * activity's fields when constructed, and clears them again on unbind.
 */
package com.galnodor.xPark.function.my.setting;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class SuggestionActivity_ViewBinding<T extends SuggestionActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing from source or the view has another class, so the
   * layout must keep all three ids and types.
   */
  public SuggestionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSuggestionEt = finder.findRequiredViewAsType(source, R.id.suggestion_et, "field 'mSuggestionEt'", EditText.class);
    target.mCountTv = finder.findRequiredViewAsType(source, R.id.count_tv, "field 'mCountTv'", TextView.class);
    target.mAddpicIv = finder.findRequiredViewAsType(source, R.id.addpic_iv, "field 'mAddpicIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSuggestionEt = null;
    target.mCountTv = null;
    target.mAddpicIv = null;

    this.target = null;
  }
}

/*
 * Connects Fragment_HomePage to its inflated view. bind looks up the two tab icons and the two tab
 * containers by id and stores them in the target's fields. It also sends clicks on both containers
 * to the target's onClick. unbind sets the same four fields back to null.
 */
package com.galnodor.xPark.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnodor.xPark.R;

public class Fragment_HomePage$$ViewBinder<T extends Fragment_HomePage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_map, "field 'IV_Map'");
    target.IV_Map = finder.castView(view, R.id.iv_map, "field 'IV_Map'");
    view = finder.findRequiredView(source, R.id.iv_action, "field 'IV_Action'");
    target.IV_Action = finder.castView(view, R.id.iv_action, "field 'IV_Action'");
    view = finder.findRequiredView(source, R.id.homepage_tab_map, "field 'L_Map' and method 'onClick'");
    target.L_Map = finder.castView(view, R.id.homepage_tab_map, "field 'L_Map'");
    // Each debouncing listener passes the clicked view on, so onClick can tell the two tabs apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homepage_tab_action, "field 'L_Action' and method 'onClick'");
    target.L_Action = finder.castView(view, R.id.homepage_tab_action, "field 'L_Action'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing these fields lets the fragment drop its view references once the view is gone.
   */
  @Override public void unbind(T target) {
    target.IV_Map = null;
    target.IV_Action = null;
    target.L_Map = null;
    target.L_Action = null;
  }
}

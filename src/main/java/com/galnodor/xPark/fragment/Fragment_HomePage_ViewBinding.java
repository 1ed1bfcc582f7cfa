/*
 * Wires a Fragment_HomePage to its layout. The constructor looks up two images and two tab
 * containers through the Finder and assigns them to the fragment's fields. It also sends clicks on
 * both tabs to the fragment's single onClick, which must tell the tabs apart by view. unbind must
 * run once after binding; it clears the fields and the listeners and drops the target.
 */
package com.galnodor.xPark.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class Fragment_HomePage_ViewBinding<T extends Fragment_HomePage> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the map tab's listener; the next field does the same for the action
   * tab.
   */
  private View view2131558000;

  private View view2131558001;

  public Fragment_HomePage_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.IV_Map = finder.findRequiredViewAsType(source, R.id.iv_map, "field 'IV_Map'", ImageView.class);
    target.IV_Action = finder.findRequiredViewAsType(source, R.id.iv_action, "field 'IV_Action'", ImageView.class);
    view = finder.findRequiredView(source, R.id.homepage_tab_map, "field 'L_Map' and method 'onClick'");
    target.L_Map = finder.castView(view, R.id.homepage_tab_map, "field 'L_Map'", LinearLayout.class);
    view2131558000 = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homepage_tab_action, "field 'L_Action' and method 'onClick'");
    target.L_Action = finder.castView(view, R.id.homepage_tab_action, "field 'L_Action'", LinearLayout.class);
    view2131558001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.IV_Map = null;
    target.IV_Action = null;
    target.L_Map = null;
    target.L_Action = null;

    // Listeners are removed from the views themselves, so the views stop holding a reference back
    // to the fragment.
    view2131558000.setOnClickListener(null);
    view2131558000 = null;
    view2131558001.setOnClickListener(null);
    view2131558001 = null;

    this.target = null;
  }
}

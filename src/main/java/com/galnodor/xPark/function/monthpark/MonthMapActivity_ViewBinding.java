/*
 * Wires MonthMapActivity's map view, back icon, search bar, list icon, locate icon and two zoom
 * icons into its fields on construction, and unbind sets them all back to null. The binding holds
 * the target only until unbind, and that reference also marks whether the binding is still live.
 */
package com.galnodor.xPark.function.monthpark;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.amap.api.maps.MapView;
import com.galnodor.xPark.R;

public class MonthMapActivity_ViewBinding<T extends MonthMapActivity> implements Unbinder {
  protected T target;

  public MonthMapActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The MapView is found like the other views; this binding calls none of its lifecycle methods,
    // which stays the activity's job.
    target.mMapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mBackIv = finder.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    target.mSearchV = finder.findRequiredViewAsType(source, R.id.search_v, "field 'mSearchV'", LinearLayout.class);
    target.mListIv = finder.findRequiredViewAsType(source, R.id.list_iv, "field 'mListIv'", ImageView.class);
    target.mLocateIv = finder.findRequiredViewAsType(source, R.id.locate_iv, "field 'mLocateIv'", ImageView.class);
    target.mZoomupIv = finder.findRequiredViewAsType(source, R.id.zoomup_iv, "field 'mZoomupIv'", ImageView.class);
    target.mZoomdownIv = finder.findRequiredViewAsType(source, R.id.zoomdown_iv, "field 'mZoomdownIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here keeps a second clear from passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.mBackIv = null;
    target.mSearchV = null;
    target.mListIv = null;
    target.mLocateIv = null;
    target.mZoomupIv = null;
    target.mZoomdownIv = null;

    // Dropping the reference lets the activity be collected and makes the check above reject any
    // later unbind.
    this.target = null;
  }
}

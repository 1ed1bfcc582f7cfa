/*
 * Fills MapActivity's map, button and search-bar fields by looking up their ids in the source when
 * constructed, and sets them all back to null in unbind. The target reference is kept so that
 * unbind can tell whether it has already run.
 */
package com.galnodor.xPark.function.map;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.amap.api.maps.MapView;
import com.galnodor.xPark.R;

public class MapActivity_ViewBinding<T extends MapActivity> implements Unbinder {
  protected T target;

  public MapActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view is not the
    // requested class, so a layout without any of these views fails at bind time.
    target.mMapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mBackIv = finder.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    target.mListIv = finder.findRequiredViewAsType(source, R.id.list_iv, "field 'mListIv'", ImageView.class);
    target.mLocateIv = finder.findRequiredViewAsType(source, R.id.locate_iv, "field 'mLocateIv'", ImageView.class);
    target.mZoomupIv = finder.findRequiredViewAsType(source, R.id.zoomup_iv, "field 'mZoomupIv'", ImageView.class);
    target.mZoomdownIv = finder.findRequiredViewAsType(source, R.id.zoomdown_iv, "field 'mZoomdownIv'", ImageView.class);
    target.mSearchV = finder.findRequiredViewAsType(source, R.id.search_v, "field 'mSearchV'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding may happen only once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.mBackIv = null;
    target.mListIv = null;
    target.mLocateIv = null;
    target.mZoomupIv = null;
    target.mZoomdownIv = null;
    target.mSearchV = null;

    // Clearing target is what marks this binding as spent for the check above.
    this.target = null;
  }
}

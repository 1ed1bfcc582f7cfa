/*
 * Resolves each view field of MapMoreListActivity by id from the source when constructed, and
 * nulls them all in unbind. Ids such as name_tv, address_tv and money_tv also appear in the list's
 * item layouts. The activity binds right after setContentView, before the list has any rows, so
 * the header's views are the ones found. A second unbind throws because target has already been
 * cleared.
 */
package com.galnodor.xPark.function.map;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MapMoreListActivity_ViewBinding<T extends MapMoreListActivity> implements Unbinder {
  protected T target;

  public MapMoreListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of another class throws here and the
    // activity fails to start.
    target.mPublicNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mPublicNameTv'", TextView.class);
    target.mPublicAddressTv = finder.findRequiredViewAsType(source, R.id.address_tv, "field 'mPublicAddressTv'", TextView.class);
    target.mPublicMoneyTv = finder.findRequiredViewAsType(source, R.id.money_tv, "field 'mPublicMoneyTv'", TextView.class);
    target.mParketV = finder.findRequiredViewAsType(source, R.id.parket_v, "field 'mParketV'", LinearLayout.class);
    target.mRecycleview = finder.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecycleview'", RecyclerView.class);
    target.mRefreshlayout = finder.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshlayout'", PtrClassicFrameLayout.class);
    target.mPublicIv1 = finder.findRequiredViewAsType(source, R.id.public_state_iv, "field 'mPublicIv1'", ImageView.class);
    target.mReserveStateIv = finder.findRequiredViewAsType(source, R.id.reserve_state_iv, "field 'mReserveStateIv'", ImageView.class);
    target.mDistanceTv = finder.findRequiredViewAsType(source, R.id.distance_tv, "field 'mDistanceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPublicNameTv = null;
    target.mPublicAddressTv = null;
    target.mPublicMoneyTv = null;
    target.mParketV = null;
    target.mRecycleview = null;
    target.mRefreshlayout = null;
    target.mPublicIv1 = null;
    target.mReserveStateIv = null;
    target.mDistanceTv = null;

    // Dropping the target lets the check above detect repeated calls.
    this.target = null;
  }
}

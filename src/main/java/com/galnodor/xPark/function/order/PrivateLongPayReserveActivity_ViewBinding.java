/*
 * Wires the twelve views of the pay-reserve screen into the activity's fields when the binding is
 * constructed, and nulls them again on unbind. Every lookup is required, so a missing id or a view
 * of the wrong class fails during construction, and the quoted field name appears in the error.
 * Unbind can run once per binding, because it ends by dropping the target.
 */
package com.galnodor.xPark.function.order;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;

public class PrivateLongPayReserveActivity_ViewBinding<T extends PrivateLongPayReserveActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; it becomes null after unbind, and that null is how a
     * repeat unbind is detected.
     */
    protected T target;

    /**
     * The target's layout must already be reachable through source, because any lookup that finds
     * nothing throws here rather than leaving a null field.
     */
    public PrivateLongPayReserveActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
        target.mAddressTv = finder.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
        target.mBeginTv = finder.findRequiredViewAsType(source, R.id.begin_tv, "field 'mBeginTv'", TextView.class);
        target.mEndTv = finder.findRequiredViewAsType(source, R.id.end_tv, "field 'mEndTv'", TextView.class);
        target.mParkfeeTv = finder.findRequiredViewAsType(source, R.id.parkfee_tv, "field 'mParkfeeTv'", TextView.class);
        target.mCountTv = finder.findRequiredViewAsType(source, R.id.count_tv, "field 'mCountTv'", TextView.class);
        target.mZfbPayIv = finder.findRequiredViewAsType(source, R.id.zfb_pay_iv, "field 'mZfbPayIv'", ImageView.class);
        target.mWxPayIv = finder.findRequiredViewAsType(source, R.id.wx_pay_iv, "field 'mWxPayIv'", ImageView.class);
        target.mBalancePayIv = finder.findRequiredViewAsType(source, R.id.balance_pay_iv, "field 'mBalancePayIv'", ImageView.class);
        target.mPayBtn = finder.findRequiredViewAsType(source, R.id.pay_btn, "field 'mPayBtn'", Button.class);
        // The pay_v and paysuccess_v views must be a LinearLayout and a RelativeLayout in the
        // layout, or the typed lookup rejects them.
        target.mPayV = finder.findRequiredViewAsType(source, R.id.pay_v, "field 'mPayV'", LinearLayout.class);
        target.mPaysuccessV = finder.findRequiredViewAsType(source, R.id.paysuccess_v, "field 'mPaysuccessV'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind on the same binding stops here instead of nulling fields on an activity
        // it no longer owns.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mNameTv = null;
        target.mAddressTv = null;
        target.mBeginTv = null;
        target.mEndTv = null;
        target.mParkfeeTv = null;
        target.mCountTv = null;
        target.mZfbPayIv = null;
        target.mWxPayIv = null;
        target.mBalancePayIv = null;
        target.mPayBtn = null;
        target.mPayV = null;
        target.mPaysuccessV = null;

        // Cleared only after every field has been reset, so the guard above trips on any later
        // call.
        this.target = null;
    }
}

/*
 * Fills the month screen's header text, its day grid and its two step icons on the activity when
 * the binding is constructed, and nulls the same four fields on unbind. Unbind works once per
 * binding and throws on a repeat. The activity sets up its listeners on these views after binding,
 * so it relies on all four fields being non-null at that point.
 */
package com.galnodor.xPark.function.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.galnodor.xPark.R;
import com.galnodor.xPark.widget.NoScrollGridView;

/**
 * Binds the month screen's four views as required lookups, so a missing id or wrong type fails at
 * bind time.
 */
public class PrivateMonthActivity_ViewBinding<T extends PrivateMonthActivity> implements Unbinder {
    /**
     * Null after unbind, and that null is what the guard in unbind checks.
     */
    protected T target;

    public PrivateMonthActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mYmTv = finder.findRequiredViewAsType(source, R.id.ym_tv, "field 'mYmTv'", TextView.class);
        target.mGridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'mGridview'", NoScrollGridView.class);
        target.mMinusIv = finder.findRequiredViewAsType(source, R.id.minus_iv, "field 'mMinusIv'", ImageView.class);
        target.mAddIv = finder.findRequiredViewAsType(source, R.id.add_iv, "field 'mAddIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind on the same binding throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mYmTv = null;
        target.mGridview = null;
        target.mMinusIv = null;
        target.mAddIv = null;

        // Cleared last, after all four fields are reset.
        this.target = null;
    }
}

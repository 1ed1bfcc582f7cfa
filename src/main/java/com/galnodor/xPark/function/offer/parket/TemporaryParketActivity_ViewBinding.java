/*
 * Assigns each view field of TemporaryParketActivity that is marked with @BindView, and clears
 * those fields on unbind. The constructor looks up every view at once through the Finder. unbind()
 * nulls the same fields and the stored target, so a binding can be cleared only once.
 */
package com.galnodor.xPark.function.offer.parket;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.galnodor.xPark.R;

public class TemporaryParketActivity_ViewBinding<T extends TemporaryParketActivity> implements Unbinder {
	/**
	 * Holds the activity until unbind(), which sets it back to null.
	 */
	protected T target;

	public TemporaryParketActivity_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.mNameTv = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
		target.mParketV = finder.findRequiredViewAsType(source, R.id.parket_v, "field 'mParketV'", LinearLayout.class);
		target.mAddressTv = finder.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
		target.mEntranceEt = finder.findRequiredViewAsType(source, R.id.entrance_et, "field 'mEntranceEt'", EditText.class);
		target.mCarnoEt = finder.findRequiredViewAsType(source, R.id.carno_et, "field 'mCarnoEt'", EditText.class);
		target.mTypeSp = finder.findRequiredViewAsType(source, R.id.type_sp, "field 'mTypeSp'", MaterialSpinner.class);
		target.mMoneyEt = finder.findRequiredViewAsType(source, R.id.money_et, "field 'mMoneyEt'", EditText.class);
		target.mMoneySp = finder.findRequiredViewAsType(source, R.id.money_sp, "field 'mMoneySp'", MaterialSpinner.class);
		target.mRemarkEt = finder.findRequiredViewAsType(source, R.id.remark_et, "field 'mRemarkEt'", EditText.class);
		target.mSubmitBtn = finder.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
		target.mParket1Iv = finder.findRequiredViewAsType(source, R.id.parket_1_iv, "field 'mParket1Iv'", ImageView.class);
		target.mParket2Iv = finder.findRequiredViewAsType(source, R.id.parket_2_iv, "field 'mParket2Iv'", ImageView.class);
		target.mParketAddIv = finder.findRequiredViewAsType(source, R.id.parket_add_iv, "field 'mParketAddIv'", ImageView.class);
		target.mThecontactEt = finder.findRequiredViewAsType(source, R.id.thecontact_et, "field 'mThecontactEt'", EditText.class);
		target.mContactEt = finder.findRequiredViewAsType(source, R.id.contact_et, "field 'mContactEt'", EditText.class);
		target.mPicV = finder.findRequiredViewAsType(source, R.id.pic_v, "field 'mPicV'", LinearLayout.class);
		target.mScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
	}

	@Override
	public void unbind() {
		// Reads the field into a local before checking it; a second unbind finds it null and
		// throws.
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mNameTv = null;
		target.mParketV = null;
		target.mAddressTv = null;
		target.mEntranceEt = null;
		target.mCarnoEt = null;
		target.mTypeSp = null;
		target.mMoneyEt = null;
		target.mMoneySp = null;
		target.mRemarkEt = null;
		target.mSubmitBtn = null;
		target.mParket1Iv = null;
		target.mParket2Iv = null;
		target.mParketAddIv = null;
		target.mThecontactEt = null;
		target.mContactEt = null;
		target.mPicV = null;
		target.mScrollView = null;

		// Clearing target marks this binding as used up.
		this.target = null;
	}
}

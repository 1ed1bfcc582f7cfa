package com.galnodor.xPark.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 可展开项: one item of a PopupListView. Its row is inflated from layoutRes and filled by
 * setViewsElements; setExtendView gives the view shown below the row when it is opened (it gets
 * the view it gave last time, null the first time).
 */
public abstract class PopupView {
	private final View popupView;
	View extendView;

	public PopupView(Context context, int layoutRes) {
		popupView = LayoutInflater.from(context).inflate(layoutRes, null);
	}

	public abstract void setViewsElements(View view);

	public abstract View setExtendView(View view);

	public View getPopupView() {
		return popupView;
	}
}

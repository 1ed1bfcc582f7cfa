package com.galnodor.xPark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 可展开列表: the rows of its PopupView items, one under another. Tapping a row opens it: the other
 * rows hide and the item's extended view fills the space below it; zoomOut closes it again.
 */
public class PopupListView extends LinearLayout {
	private ArrayList<PopupView> mItems = new ArrayList<PopupView>();
	private PopupView mOpen;

	public PopupListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** header: a view shown above the rows, or null for none. */
	public void init(View header) {
		if (header != null) {
			addView(header, 0);
		}
	}

	public void setItemViews(ArrayList<PopupView> items) {
		mItems = items;
		for (final PopupView item : items) {
			View row = item.getPopupView();
			item.setViewsElements(row);
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					zoomIn(item);
				}
			});
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	private void zoomIn(PopupView item) {
		if (mOpen != null) {
			return;
		}
		mOpen = item;
		for (PopupView other : mItems) {
			if (other != item) {
				other.getPopupView().setVisibility(GONE);
			}
		}
		item.extendView = item.setExtendView(item.extendView);
		addView(item.extendView, indexOfChild(item.getPopupView()) + 1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	public boolean isItemZoomIn() {
		return mOpen != null;
	}

	public void zoomOut() {
		if (mOpen == null) {
			return;
		}
		removeView(mOpen.extendView);
		for (PopupView item : mItems) {
			item.getPopupView().setVisibility(VISIBLE);
		}
		mOpen = null;
	}
}

/*
 * Ties one inflated list row to a holder kept in the row's tag, so a recycled row comes back with
 * its holder and the lookups already done. getView finds a child by id once and caches it in a
 * SparseArray. Each setter uses getView to set text, colour, image or a click listener.
 */
package com.galnodor.xPark.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表行: one inflated row of a CommonAdapter, keeping the views it has looked up.
 */
public class ListView_ViewHolder {
	private final SparseArray<View> mViews = new SparseArray<View>();
	private final View mConvertView;

	private ListView_ViewHolder(Context context, ViewGroup parent, int layoutId) {
		// The parent gives the row its layout params, but false leaves attaching to the ListView.
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// get reads this tag to recover the holder when the row returns as convertView.
		mConvertView.setTag(this);
	}

	/** The holder of convertView, or a new row when there is none to reuse. */
	static ListView_ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
		if (convertView == null) {
			return new ListView_ViewHolder(context, parent, layoutId);
		}
		return (ListView_ViewHolder) convertView.getTag();
	}

	View getConvertView() {
		return mConvertView;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		// A cached null counts as a miss, so an id that is not in the row is searched for again on
		// every call.
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		// The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
		// where the caller assigns the result.
		return (T) view;
	}

	public void setText(int viewId, String text) {
		TextView tv = getView(viewId);
		tv.setText(text);
	}

	public void setTextColor(int viewId, int color) {
		TextView tv = getView(viewId);
		tv.setTextColor(color);
	}

	public void setImageResource(int viewId, int resId) {
		ImageView iv = getView(viewId);
		iv.setImageResource(resId);
	}

	public void setOnClickListener(int viewId, View.OnClickListener listener) {
		getView(viewId).setOnClickListener(listener);
	}
}

/*
 * Supplies a wheel with one centred TextView per array element showing String.valueOf of it; size,
 * colour and spacing set on the adapter apply to each view built or reused afterwards. Observers
 * the wheel registers are kept in a DataSetObservable.
 */
package com.galnodor.xPark.widget.WheelView;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnodor.xPark.DatePicker.WheelViewAdapter;

/**
 * Wheel items from an array, each shown as its text.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final Context mContext;
    private final T[] mItems;
    /**
     * In sp, as TextView.setTextSize(float) reads it.
     */
    private int mTextSize = 16;
    /**
     * ARGB with full alpha.
     */
    private int mTextColor = 0xFF2F2F2F;
    private int mItemSpace;
    private final DataSetObservable mObservable = new DataSetObservable();

    public ArrayWheelAdapter(Context context, T[] items) {
        mContext = context;
        mItems = items;
    }

    /** Text size in sp. */
    public void setTextSize(int sp) {
        mTextSize = sp;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    /** Space in pixels above and below each item. */
    public void setItemSpace(int px) {
        mItemSpace = px;
    }

    @Override
    public int getItemsCount() {
        return mItems.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView tv = getEmptyItem(convertView, parent);
        // String.valueOf shows a null element as "null".
        tv.setText(String.valueOf(mItems[index]));
        return tv;
    }

    @Override
    public TextView getEmptyItem(View convertView, ViewGroup parent) {
        // Reuses the wheel's recycled view when it is a TextView, otherwise makes one; every style
        // is set again, so a reused view takes the current settings.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        tv.setTextSize(mTextSize);
        tv.setTextColor(mTextColor);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, mItemSpace, 0, mItemSpace);
        // Cleared so an empty item shows no leftover text; getItem sets the real text right after.
        tv.setText("");
        return tv;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }
}

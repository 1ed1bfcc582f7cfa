/*
 * Renders one grid cell per entry of an integer list. Position i is labelled as the hour range
 * from i to i+1, and the label is styled by the entry's value. The list is held by reference, so a
 * caller that changes an entry and calls notifyDataSetChanged sees the new style on the next draw.
 */
package com.galnodor.xPark.function.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.WindowUtil;

import java.util.List;

public class PrivateAdapterDay extends BaseAdapter {
    private Context mContext;
    private List<Integer> mData;

    public PrivateAdapterDay(Context mContext, List<Integer> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Inflates a fresh cell on every call instead of reusing view, so each cell starts from
        // the layout's default text colour and background.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_gv_day, null);
        final TextView textView = (TextView) view.findViewById(R.id.tv1);
        // For position 9 the label joins emsTwithZ(9) and emsTwithZ(10), each followed by ":00",
        // with "~" between them.
        final String time = MathUtil.emsTwithZ(i) + ":00~" + MathUtil.emsTwithZ(i + 1) + ":00";
        textView.setText(time);
        // Values other than 0, 1, 2 and 4 match no branch and keep the layout's default styling.
        int state = mData.get(i);
        if (state == 0) {
            textView.setTextColor(WindowUtil.getCol(R.color.txt_FFFFFF));
            textView.setBackgroundResource(R.drawable.bg_f5f5f5_corner);
        } else if (state == 1) {
            textView.setTextColor(WindowUtil.getCol(R.color.txt_8F8F8F));
            textView.setBackgroundResource(R.drawable.bg_f5f5f5_corner);
        } else if (state == 2) {
            textView.setTextColor(WindowUtil.getCol(R.color.txt_FFFFFF));
            textView.setBackgroundResource(R.drawable.bg_f5f5f5_corner);
        } else if (state == 4) {
            textView.setTextColor(WindowUtil.getCol(R.color.txt_FFFFFF));
            textView.setBackgroundResource(R.drawable.bg_btn_fecb16_corner);
        }

        return view;
    }
}

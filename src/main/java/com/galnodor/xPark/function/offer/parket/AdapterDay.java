/*
 * Fills a grid with one cell per hour of a day, 24 in all, labelling each cell with its start and
 * end hour and colouring it from a per-hour state read from a DayBean. setDayBean only stores the
 * bean, and cells pick it up the next time the grid asks getView for them. Each getView call
 * inflates a fresh cell, maps the position to the matching hour getter, then picks text colour and
 * background from that state.
 */
package com.galnodor.xPark.function.offer.parket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.constant.Bean.DayBean;
import com.galnodor.xPark.util.MathUtil;
import com.galnodor.xPark.util.WindowUtil;

public class AdapterDay extends BaseAdapter {
    /**
     * Used only to get the LayoutInflater for each cell.
     */
    private Context mContext;

    public AdapterDay(Context context) {
        mContext = context;
    }

    /**
     * May be null, and then cells show their label with the layout's own colours.
     */
    private DayBean mDayBean;

    /**
     * Does not notify the grid, so the caller decides when the cells are redrawn.
     */
    public void setDayBean(DayBean dayBean) {
        mDayBean = dayBean;
    }

    @Override
    public int getCount() {
        // Fixed at 24 whatever mDayBean holds, so the grid always has a full day of slots.
        return 24;
    }

    @Override
    public Object getItem(int position) {
        // The item is just the hour index itself, boxed as an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, and convertView is not used.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gv_day, null);
        TextView tv = (TextView) view.findViewById(R.id.tv1);
        // For position 9 the label joins emsTwithZ(9) and emsTwithZ(10) around ":00~" and ends in
        // ":00"; the last cell, position 23, ends at hour 24.
        String str = MathUtil.emsTwithZ(position) + ":00~" + MathUtil.emsTwithZ(position + 1) + ":00";
        tv.setText(str);

        // Stays 0 for any position the switch does not match, which gives that cell the grey
        // style.
        int state = 0;
        if (mDayBean != null) {
            switch (position) {
                // the first hour slot is stored as hours_24
                case 0:
                    state = mDayBean.getHours_24();
                    break;
                case 1:
                    state = mDayBean.getHours_01();
                    break;
                case 2:
                    state = mDayBean.getHours_02();
                    break;
                case 3:
                    state = mDayBean.getHours_03();
                    break;
                case 4:
                    state = mDayBean.getHours_04();
                    break;
                case 5:
                    state = mDayBean.getHours_05();
                    break;
                case 6:
                    state = mDayBean.getHours_06();
                    break;
                case 7:
                    state = mDayBean.getHours_07();
                    break;
                case 8:
                    state = mDayBean.getHours_08();
                    break;
                case 9:
                    state = mDayBean.getHours_09();
                    break;
                case 10:
                    state = mDayBean.getHours_10();
                    break;
                case 11:
                    state = mDayBean.getHours_11();
                    break;
                case 12:
                    state = mDayBean.getHours_12();
                    break;
                case 13:
                    state = mDayBean.getHours_13();
                    break;
                case 14:
                    state = mDayBean.getHours_14();
                    break;
                case 15:
                    state = mDayBean.getHours_15();
                    break;
                case 16:
                    state = mDayBean.getHours_16();
                    break;
                case 17:
                    state = mDayBean.getHours_17();
                    break;
                case 18:
                    state = mDayBean.getHours_18();
                    break;
                case 19:
                    state = mDayBean.getHours_19();
                    break;
                case 20:
                    state = mDayBean.getHours_20();
                    break;
                case 21:
                    state = mDayBean.getHours_21();
                    break;
                case 22:
                    state = mDayBean.getHours_22();
                    break;
                case 23:
                    state = mDayBean.getHours_23();
                    break;
                default:
                    break;
            }

            // State 0 shows grey text on the light background, 1 shows white text on the fecb16
            // background, and 2 shows white text on the light background; any other value leaves
            // the layout's colours unchanged.
            if (state == 0) {
                tv.setTextColor(WindowUtil.getCol(R.color.txt_8F8F8F));
                tv.setBackgroundResource(R.drawable.bg_f5f5f5_corner);
            } else if (state == 1) {
                tv.setTextColor(WindowUtil.getCol(R.color.txt_FFFFFF));
                tv.setBackgroundResource(R.drawable.bg_btn_fecb16_corner);
            } else if (state == 2) {
                tv.setTextColor(WindowUtil.getCol(R.color.txt_FFFFFF));
                tv.setBackgroundResource(R.drawable.bg_f5f5f5_corner);
            }
        }
        return view;
    }
}

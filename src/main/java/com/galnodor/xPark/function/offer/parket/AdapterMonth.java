/*
 * Fills a month grid from a list of day entries, one cell per entry, showing the day number, a
 * disabled marker and a text colour taken from each entry. Entries with a day of 0 or less get an
 * empty cell. A caller sets the public now flag before a redraw so that the cell for today's day
 * of month is emphasised, and the adapter then remembers that entry and clears the flag.
 */
package com.galnodor.xPark.function.offer.parket;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.constant.Bean.MonthBean;
import com.galnodor.xPark.util.WindowUtil;

import java.util.Calendar;
import java.util.List;

public class AdapterMonth extends BaseAdapter {
    /**
     * Set from outside, and reset to false here once today's cell is found.
     */
    public boolean now = false;
    /**
     * The entry drawn as today, kept so the emphasis survives redraws after now is cleared.
     */
    private MonthBean.RdBean mTodayBean;
    private List<MonthBean.RdBean> mData;
    private Context mContext;

    public AdapterMonth(Context context, List<MonthBean.RdBean> data) {
        mData = data;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MonthBean.RdBean dada = mData.get(position);
        View view = View.inflate(mContext, R.layout.item_gv_month, null);

        // A day of 0 or less marks a filler cell, which is left blank.
        if (dada.getDay() > 0) {
            TextView tv = (TextView) view.findViewById(R.id.tv1);
            ImageView iv = (ImageView) view.findViewById(R.id.iv1);
            if (dada.isIsdisable()) {
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.GONE);
            }
            if (dada.isIste()) tv.setTextColor(WindowUtil.getCol(R.color.txt_2F2F2F));
            else tv.setTextColor(WindowUtil.getCol(R.color.txt_8F8F8F));
            // now is consumed once today's cell is emphasized. That cell keeps its emphasis on
            // later redraws.
            if (now || dada == mTodayBean) {
                // Only the day of month is compared, not month or year, so the match is made
                // against whatever month mData holds.
                int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                if (today == dada.getDay()) {
                    tv.setTextColor(Color.parseColor("#000000"));
                    tv.setTextSize(15f);
                    tv.getPaint().setFakeBoldText(true);
                    mTodayBean = dada;
                    now = false;
                }
            }
            tv.setText("" + dada.getDay());
        }
        return view;
    }
}

/*
 * Lists car series under sticky letter headers and lets a fast-scroll index jump between letters.
 * The constructor walks the rows once and records each new letter, with the position of its first
 * row, in two parallel lists. getHeaderId, getHeaderView and getSectionForPosition work the letter
 * out again for each row through letterOf.
 */
package com.galnodor.xPark.function.my.addCars;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.constant.Bean.CarTypeBean;
import com.galnodor.xPark.util.DensityUtil;
import com.galnodor.xPark.util.WindowUtil;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 车系列表: one row per series, under a sticky header of its index letter. The sections are the
 * letters in list order, each pointing at its first row.
 */
public class AdapterStickList extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {
    private Context mContext;
    private List<CarTypeBean.SpsBean.SpdsBean> mData;
    private List<Character> mSections = new ArrayList<>();
    private List<Integer> mSectionPositions = new ArrayList<>();

    public AdapterStickList(Context context, List<CarTypeBean.SpsBean.SpdsBean> data) {
        mContext = context;
        mData = data;
        // A section starts only where the letter differs from the previous row's: initials A, A, B
        // give sections A at 0 and B at 2.
        for (int i = 0; i < data.size(); i++) {
            char letter = letterOf(i);
            if (mSections.isEmpty() || mSections.get(mSections.size() - 1) != letter) {
                mSections.add(letter);
                mSectionPositions.add(i);
            }
        }
    }

    private char letterOf(int position) {
        String initial = mData.get(position).getInitial();
        // A null or empty initial goes under '#', and lower case is raised to upper case, so 'b'
        // and 'B' share a header.
        return initial == null || initial.isEmpty() ? '#' : Character.toUpperCase(initial.charAt(0));
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view keeps the padding and colours it was made with; only its text is set
        // again.
        TextView tv = convertView == null ? textView(16, R.color.bg_FFFFFF, R.color.txt_2F2F2F) : (TextView) convertView;
        tv.setText(mData.get(position).getSpeciename());
        return tv;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView tv = convertView == null ? textView(6, R.color.windowbg_color, R.color.txt_8F8F8F) : (TextView) convertView;
        tv.setText(String.valueOf(letterOf(position)));
        return tv;
    }

    private TextView textView(int paddingDp, int bgColor, int textColor) {
        TextView tv = new TextView(mContext);
        int padding = DensityUtil.dp2px(mContext, paddingDp);
        // The left padding is always 16dp; the other three sides use paddingDp.
        tv.setPadding(DensityUtil.dp2px(mContext, 16), padding, padding, padding);
        tv.setBackgroundColor(WindowUtil.getCol(bgColor));
        tv.setTextColor(WindowUtil.getCol(textColor));
        return tv;
    }

    @Override
    public long getHeaderId(int position) {
        // The letter's char code is the id, so consecutive rows with the same letter share one
        // header.
        return letterOf(position);
    }

    @Override
    public Character[] getSections() {
        return mSections.toArray(new Character[mSections.size()]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // An index outside the recorded sections throws from the list.
        return mSectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        // indexOf returns the first section that carries this letter.
        return mSections.indexOf(letterOf(position));
    }
}

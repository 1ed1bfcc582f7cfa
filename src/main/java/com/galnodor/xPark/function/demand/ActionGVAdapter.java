/*
 * Adapts one page of a shared ActionViewBean list for a GridView. mIndex and mPageSize select the
 * slice starting at mIndex * mPageSize. The count, item, id and view methods all add that start to
 * each position. getView reuses rows through a ViewHolder kept in the view's tag.
 */
package com.galnodor.xPark.function.demand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.constant.Bean.ActionViewBean;

import java.util.List;

public class ActionGVAdapter extends BaseAdapter
{
    private int mIndex;
    private List<ActionViewBean> mDatas;
    private int mPageSize;

    private LayoutInflater mLayoutInflater;

    public ActionGVAdapter(Context context, List<ActionViewBean> list, int index, int pageSize)
    {
        this.mDatas = list;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mIndex = index;
        this.mPageSize = pageSize;

    }

    @Override
    public int getCount() {
        // A full page returns mPageSize, otherwise the remainder. Example: 4 items on page 0 with
        // size 6 gives 4 - 0 = 4; 10 items on page 1 gives 10 - 6 = 4.
        return mDatas.size() >= (mIndex + 1) * mPageSize ? mPageSize : mDatas.size()
                - mIndex * mPageSize;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(mIndex * mPageSize + position);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions in the whole list, so equal positions on different pages get different
        // ids.
        return mIndex * mPageSize + i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new row is inflated and its holder stored only when no recycled view is offered;
        // recycled views reuse the holder from their tag.
        if (convertView == null)
        {
            convertView = mLayoutInflater.inflate(R.layout.item_gv_demand_action, parent ,false);
            vh = new ViewHolder();
            vh.tv = (TextView) convertView.findViewById(R.id.tv1);
            vh.iv=  (ImageView)convertView.findViewById(R.id.iv1);
            convertView.setTag(vh);
        }else
        {
            vh = (ViewHolder) convertView.getTag();
        }
        int pos = position + mIndex * mPageSize;
        vh.tv.setText(mDatas.get(pos).getName());
        vh.iv.setImageResource(mDatas.get(pos).getIcon());

        return convertView;
    }

    class ViewHolder
    {
        public ImageView iv;
        public TextView  tv;
    }
}

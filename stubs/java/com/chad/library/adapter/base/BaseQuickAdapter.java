/*
 * Stand-in for BaseRecyclerViewAdapterHelper 1.x (com.chad.library), which no registry here
 * serves: a working RecyclerView adapter over the caller's own list, with an empty view, footers,
 * row clicks and paging (when the last row shows, the next page is asked for; the caller appends
 * it with notifyDataChangedAfterLoadMore). Only the members the app calls, written from its callers.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_LOADING = 3;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private View mEmptyView;
    private final List<View> mFooters = new ArrayList<>();
    private boolean mLoadMoreOpen;
    private boolean mNextLoadEnable;
    private boolean mLoading;
    private int mPageSize = Integer.MAX_VALUE;
    private RequestLoadMoreListener mLoadMoreListener;
    private OnRecyclerViewItemClickListener mItemClickListener;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** Paging on: once a page of pageSize rows has shown its last row, the next is asked for. */
    public void openLoadMore(int pageSize, boolean enable) {
        mPageSize = pageSize;
        openLoadMore(enable);
    }

    public void openLoadMore(boolean enable) {
        mLoadMoreOpen = enable;
        mNextLoadEnable = enable;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    public void addFooterView(View footer) {
        mFooters.add(footer);
        notifyDataSetChanged();
    }

    /** Appends a page; isNextLoad says whether a further page may follow. */
    public void notifyDataChangedAfterLoadMore(List<T> data, boolean isNextLoad) {
        mData.addAll(data);
        notifyDataChangedAfterLoadMore(isNextLoad);
    }

    public void notifyDataChangedAfterLoadMore(boolean isNextLoad) {
        mNextLoadEnable = isNextLoad;
        mLoading = false;
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    private boolean showsEmpty() {
        return mData.isEmpty() && mEmptyView != null;
    }

    private boolean showsLoading() {
        return mLoadMoreOpen && mNextLoadEnable && mLoadMoreListener != null && mData.size() >= mPageSize;
    }

    @Override
    public int getItemCount() {
        return (showsEmpty() ? 1 : mData.size()) + mFooters.size() + (showsLoading() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int rows = showsEmpty() ? 1 : mData.size();
        if (position < rows) {
            return showsEmpty() ? TYPE_EMPTY : TYPE_ITEM;
        }
        // Each footer gets its own row here, with the footer's index stored above the low two bits
        // of the view type (footer 1 gives 2 + (1 << 2) = 6, and onCreateViewHolder reads it back
        // with viewType >> 2), whereas the library puts all footers into a single footer row.
        return position - rows < mFooters.size() ? TYPE_FOOTER + ((position - rows) << 2) : TYPE_LOADING;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType & 3) {
            case TYPE_EMPTY:
                return new BaseViewHolder(detached(mEmptyView));
            case TYPE_FOOTER:
                return new BaseViewHolder(detached(mFooters.get(viewType >> 2)));
            case TYPE_LOADING:
                // The loading row here is just a text view, whereas the library inflates its own
                // loading layout for this row.
                TextView loading = new TextView(parent.getContext());
                loading.setText("加载中...");
                return new BaseViewHolder(loading);
            default:
                final BaseViewHolder holder = new BaseViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false));
                holder.itemView.setOnClickListener(v -> {
                    if (mItemClickListener != null && holder.getLayoutPosition() >= 0) {
                        mItemClickListener.onItemClick(v, holder.getLayoutPosition());
                    }
                });
                return holder;
        }
    }

    private static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType() & 3) {
            case TYPE_ITEM:
                convert(holder, mData.get(position));
                break;
            case TYPE_LOADING:
                if (!mLoading) {
                    mLoading = true;
                    mLoadMoreListener.onLoadMoreRequested();
                }
                break;
            default:
                break;
        }
    }
}

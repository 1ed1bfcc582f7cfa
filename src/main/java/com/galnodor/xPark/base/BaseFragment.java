package com.galnodor.xPark.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.Unbinder;

/**
 * 基类: a fragment whose views are set up (initLazyView) the first time it is seen, and which can
 * start another fragment on top of itself in its container (start, startWithPop, pop).
 */
public class BaseFragment extends Fragment {
    protected Context mContext;
    protected FragmentActivity _mActivity;
    private boolean mInited;
    private Bundle mSavedState;
    private BaseFragment mPre;
    private static final String KEY_PRE = "BaseFragment:pre";
    /** A subclass that binds its views keeps ButterKnife's unbinder here; it is released with the view. */
    protected Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mPre = (BaseFragment) getFragmentManager().getFragment(savedInstanceState, KEY_PRE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPre != null && mPre.isAdded()) {
            getFragmentManager().putFragment(outState, KEY_PRE, mPre);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedState = savedInstanceState;
        if (!isHidden() && getUserVisibleHint()) {
            lazyInit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            lazyInit();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getView() != null) {
            lazyInit();
            fragmentResumefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            fragmentResumefresh();
        }
    }

    /**
     * A view made again (a pager re-attaching its page, a pop back) is set up again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mInited = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    private void lazyInit() {
        if (!mInited) {
            mInited = true;
            initLazyView(mSavedState);
        }
    }

    /**
     * Sets up the views; runs once, when the fragment is first visible.
     */
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Runs when the fragment comes to the front again.
     */
    protected void fragmentResumefresh() {
    }

    /**
     * Runs when the fragment's tab is selected.
     */
    public void tabRefresh() {
    }

    public void initToolBar(View root, String title, String rightText, View.OnClickListener rightClick, View.OnClickListener backClick) {
        BaseActivity.setToolBar(root, _mActivity, title, rightText, rightClick, backClick);
    }

    /**
     * Shows fragment over this one in the same container; Back or pop() returns here.
     */
    public void start(BaseFragment fragment) {
        fragment.mPre = this;
        getFragmentManager().beginTransaction()
                .add(getId(), fragment, fragment.getClass().getName())
                .hide(this)
                .addToBackStack(fragment.getClass().getName())
                .commit();
    }

    /**
     * Closes this fragment and shows fragment in its place.
     */
    public void startWithPop(BaseFragment fragment) {
        BaseFragment pre = mPre;
        getFragmentManager().popBackStackImmediate();
        pre.start(fragment);
    }

    public void pop() {
        getFragmentManager().popBackStack();
    }

    public void GoActivity(Class<?> cls) {
        startActivity(new Intent(_mActivity, cls));
    }

    public void GoActivity(Class<?> cls, Bundle extras) {
        startActivity(new Intent(_mActivity, cls).putExtras(extras));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(View parent, int id) {
        return (T) parent.findViewById(id);
    }
}

/*
 * Shows one ranked list of audio tracks with pull-to-refresh, paging and tap-to-play. The rank key
 * from the fragment arguments goes into each getData request. Results fill mData, which the
 * adapter renders, and the shared player manager from the application plays from that same list. A
 * player status listener is added when the list is built and removed in onDestroyView. It redraws
 * the rows when a sound is prepared, so each row's play/pause icons and spinning cover match the
 * player's current track.
 */
package com.galnodor.xPark.function.listen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnodor.xPark.R;
import com.galnodor.xPark.application.MyApplication;
import com.galnodor.xPark.base.BaseFragment;
import com.galnodor.xPark.module.img.ImgLoad;
import com.galnodor.xPark.util.RvDivider;
import com.galnodor.xPark.util.WindowUtil;
import com.galnodor.xPark.widget.RotateImageView;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.ranks.RankTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentFragment extends BaseFragment {
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshlayout)
    PtrClassicFrameLayout mRefreshlayout;

    /**
     * Next page to request; reset to 1 on refresh and advanced only after a request returns at
     * least one track.
     */
    private int page = 1;
    private BaseQuickAdapter<Track> mAdapter;
    /**
     * Backing list shared by the adapter and the player: rows render from it and playList starts
     * playback from it, so positions in it are also playlist indexes.
     */
    private List<Track> mData;
    /**
     * Rank key sent as rank_key; filled from the arguments the first time the list is set up.
     */
    private String key = "";
    private XmPlayerManager mPlayerManager;


    /**
     * The key goes into the arguments bundle rather than a field, so initRV can still read it
     * after the system recreates the fragment.
     */
    public static ContentFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("key", key);
        ContentFragment fragment = new ContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fView = inflater.inflate(R.layout.fragment_content, container, false);
        ButterKnife.bind(this, fView);
        return fView;
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        initRV();
        // Pull-down is allowed only when the list can't scroll further up; starting a refresh
        // restarts from page 1.
        mRefreshlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData(page);
            }
        });
        // Triggers the refresh handler at once, so the first page loads without a user pull.
        mRefreshlayout.autoRefresh();
    }

    private void initRV() {
        // A key already set is kept; the argument is read only while the field is empty.
        if (TextUtils.isEmpty(key)) {
            key = getArguments().getString("key");
        }
        mPlayerManager = MyApplication.getXmPlayerManager();
        // Registered here and removed in onDestroyView; the listener field is assigned at
        // construction, so it already exists at this point.
        mPlayerManager.addPlayerStatusListener(mPlayerStatusListener);
        mData = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<Track>(R.layout.item_rv_listencontent, mData) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, Track track) {
                // Layout position doubles as the rank: the first three rows each get their own
                // number color, and every later row gets gray.
                int no = baseViewHolder.getLayoutPosition();
                if (no == 0) {
                    baseViewHolder.setTextColor(R.id.no_tv, WindowUtil.getCol(R.color.txt_FECB16));
                } else if (no == 1) {
                    baseViewHolder.setTextColor(R.id.no_tv, WindowUtil.getCol(R.color.txt_F99200));
                } else if (no == 2) {
                    baseViewHolder.setTextColor(R.id.no_tv, WindowUtil.getCol(R.color.txt_75C1AE));
                } else {
                    baseViewHolder.setTextColor(R.id.no_tv, WindowUtil.getCol(R.color.txt_8F8F8F));
                }
                baseViewHolder.setText(R.id.title_tv, track.getTrackTitle());
                // The shown rank is position plus one, capped: position 4 shows 5, position 998
                // shows 999, and position 999 or beyond shows 999+.
                if (no < 999) {
                    baseViewHolder.setText(R.id.no_tv, no + 1 + "");
                } else {
                    baseViewHolder.setText(R.id.no_tv, 999 + "+");
                }
                RotateImageView picIv = (RotateImageView) baseViewHolder.getView(R.id.pic_iv);
                ImgLoad.injImgCircle(mContext, track.getCoverUrlSmall(), picIv, R.drawable.bg_listen_placeholder);
                ImageView startIv = (ImageView) baseViewHolder.getView(R.id.start_iv);
                ImageView pauseIv = (ImageView) baseViewHolder.getView(R.id.pause_iv);
                // Rows are matched to the player's current sound by data id. Only the matching row
                // can show the pause icon and a spinning cover, and only while status is 3. Every
                // other branch resets the icons and stops rotation, because recycled holders may
                // carry state from another track.
                Track t = (Track) mPlayerManager.getCurrSound();
                if (t != null && t.getDataId() == track.getDataId()) {
                    if (mPlayerManager.getPlayerStatus() == 3) {
                        startIv.setVisibility(View.INVISIBLE);
                        pauseIv.setVisibility(View.VISIBLE);
                        picIv.startRotate();
                    } else {
                        picIv.cancelRotate();
                        startIv.setVisibility(View.VISIBLE);
                        pauseIv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    picIv.cancelRotate();
                    startIv.setVisibility(View.VISIBLE);
                    pauseIv.setVisibility(View.INVISIBLE);
                }
            }
        };
        mRecycleview.addItemDecoration(new RvDivider(0.7f));
        mRecycleview.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter.openLoadMore(10, true);
        // Load-more requests the current page field, which the success callback has already moved
        // past the last loaded page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(page);
            }
        });
        // Inflated against the list's parent for layout params but not attached; the adapter shows
        // it while the list is empty.
        View emptyview = LayoutInflater.from(_mActivity).inflate(R.layout.emptyview_listen, (ViewGroup) mRecycleview.getParent(), false);
        mAdapter.setEmptyView(emptyview);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ImageView startIv = (ImageView) getView(view, R.id.start_iv);
                ImageView pauseIv = (ImageView) getView(view, R.id.pause_iv);
                RotateImageView picIv = (RotateImageView) getView(view, R.id.pic_iv);

                Track t = (Track) mPlayerManager.getCurrSound();
                // Tapping the current track's row toggles it: status 3 pauses and status 5
                // resumes. Each updates the tapped row's views directly and returns. In any other
                // case, a different track or the current track in another status, the player
                // starts on the whole list from the tapped position.
                if (t != null && t.getDataId() == mData.get(position).getDataId()) {
                    int status = mPlayerManager.getPlayerStatus();
                    if (status == 3) {
                        mPlayerManager.pause();
                        picIv.pauseRotate();
                        startIv.setVisibility(View.VISIBLE);
                        pauseIv.setVisibility(View.INVISIBLE);
                        return;
                    } else if (status == 5) {
                        mPlayerManager.play();
                        picIv.startRotate();
                        startIv.setVisibility(View.INVISIBLE);
                        pauseIv.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                mPlayerManager.playList(mData, position);
            }
        });
        mRecycleview.setAdapter(mAdapter);
    }

    /**
     * The parameter shadows the page field: the parameter decides whether to clear the list, while
     * the field is advanced through ContentFragment.this.
     */
    private void getData(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("rank_key", key);
        map.put("page", page + "");
        CommonRequest.getRankTrackList(map, new IDataCallBack<RankTrackList>() {
            @Override
            public void onSuccess(RankTrackList rankTrackList) {
                // The refresh indicator is ended on both success and error, whether the request
                // came from a refresh or from load-more.
                mRefreshlayout.refreshComplete();
                List<Track> data = rankTrackList.getTrackList();
                // The first page replaces the list: refreshing after pages 1 to 3 were loaded
                // clears them before page 1 is added again.
                if (page == 1) {
                    mData.clear();
                }
                // A non-empty result advances the field (1 to 2 after the first load) and passes
                // true as the more-data flag. An empty result leaves the field as it is and passes
                // false.
                if (data.size() > 0) {
                    ContentFragment.this.page++;
                    mAdapter.notifyDataChangedAfterLoadMore(data, true);
                } else {
                    mAdapter.notifyDataChangedAfterLoadMore(data, false);
                }
            }

            @Override
            public void onError(int i, String s) {
                // On error the page field is untouched, so the next pull or load-more asks for the
                // same page again.
                mRefreshlayout.refreshComplete();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // mPlayerManager is set only in initRV, so it is still null if the lazy view was never
        // built.
        if (mPlayerManager != null) {
            mPlayerManager.removePlayerStatusListener(mPlayerStatusListener);
        }
        super.onDestroyView();
    }

    /**
     * Only onSoundPrepared acts: it redraws all rows so the icons and rotation follow the newly
     * prepared track. The other callbacks are left empty.
     */
    private IXmPlayerStatusListener mPlayerStatusListener = new IXmPlayerStatusListener() {
        @Override
        public void onPlayStart() {
        }

        @Override
        public void onPlayPause() {
        }

        @Override
        public void onPlayStop() {
        }

        @Override
        public void onSoundPlayComplete() {
        }

        @Override
        public void onSoundPrepared() {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel1) {
        }

        @Override
        public void onBufferingStart() {
        }

        @Override
        public void onBufferingStop() {
        }

        @Override
        public void onBufferProgress(int i) {
        }

        @Override
        public void onPlayProgress(int i, int i1) {
        }

        @Override
        public boolean onError(XmPlayerException e) {
            return false;
        }
    };
}

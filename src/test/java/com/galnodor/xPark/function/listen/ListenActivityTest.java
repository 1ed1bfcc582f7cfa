/*
 * Drives the listening screen's five ranking tabs, checking each one against the rank_tracks rows
 * in the test server's store. Helpers find a tab's ContentFragment by its "key" argument, then its
 * RecyclerView, then a row by the rank number shown in no_tv. Tests cover paging on scroll,
 * playing, pausing and resuming from a tapped track, moving the playing mark, and pull-to-refresh.
 * Every lookup goes through the views currently laid out, so tests wait until the wanted row
 * exists before they touch it.
 */
package com.galnodor.xPark.function.listen;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.application.MyApplication;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;

@RunWith(XparkRunner.class)
public class ListenActivityTest {
    /**
     * The order matches the tab positions, so KEYS[i] is the ranking key of the tab at index i.
     */
    private static final String[] KEYS = {ListenConstant.RECOMMEND, ListenConstant.MUSIC,
            ListenConstant.ENTERTAINMENT, ListenConstant.NEWS, ListenConstant.EMOTION};

    /**
     * JUnit builds a new instance for each test, so every test starts with a freshly set-up
     * activity.
     */
    private ListenActivity activity = Robolectric.buildActivity(ListenActivity.class).setup().get();

    /**
     * Returns the view of the ContentFragment whose "key" argument matches the tab. It returns
     * null until that fragment exists and has created its view.
     */
    private View tab(int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContentFragment && KEYS[position].equals(f.getArguments().getString("key")) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    private RecyclerView list(int position) {
        // Throws if the tab's view does not exist yet, so callers first wait for tab(position) to
        // be non-null.
        return (RecyclerView) tab(position).findViewById(R.id.recycleview);
    }

    /** The row showing rank no (1-based) in the tab, or null while it is not on screen. */
    private View row(int position, int no) {
        // Only attached children are searched, so a ranked row scrolled off screen or not yet
        // loaded gives null.
        RecyclerView rv = list(position);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView noTv = (TextView) rv.getChildAt(i).findViewById(R.id.no_tv);
            if (noTv != null && noTv.getText().toString().equals(String.valueOf(no))) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    private String title(int position, int no) {
        View row = row(position, no);
        return row == null ? null : ((TextView) row.findViewById(R.id.title_tv)).getText().toString();
    }

    /**
     * Checks only the first tab. A row counts as playing when the pause icon is visible and the
     * start icon is not. It throws if the row is off screen.
     */
    private boolean playingMark(int no) {
        return row(0, no).findViewById(R.id.pause_iv).getVisibility() == View.VISIBLE
                && row(0, no).findViewById(R.id.start_iv).getVisibility() != View.VISIBLE;
    }

    private static String seedTitle(String key, int index) {
        // The index is 0-based in store order, so rank number n matches index n - 1.
        return (String) Store.findAll("rank_tracks", "rank_key", key).get(index).get("track_title");
    }

    @Test
    public void fiveTabsListTheirRankingWithTheNextPageOnScroll() {
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayout);
        for (int i = 0; i < KEYS.length; i++) {
            tabs.getTabAt(i).select();
            final int tab = i;
            // Selecting a tab creates its fragment later, so the wait covers both the fragment's
            // view and its first row.
            waitUntil(() -> tab(tab) != null && title(tab, 1) != null);
            assertEquals(seedTitle(KEYS[i], 0), title(i, 1));
            assertEquals(seedTitle(KEYS[i], 1), title(i, 2));
        }
        tabs.getTabAt(0).select();
        // The number of seeded recommended tracks is the rank number of the last row once every
        // page has loaded.
        int all = Store.findAll("rank_tracks", "rank_key", ListenConstant.RECOMMEND).size();
        waitUntil(() -> {
            // The list scrolls to its last item on every poll so that each new page gets loaded.
            // For example, with 25 tracks the loop ends when the row numbered 25 appears, and that
            // row is compared with seed index 24.
            list(0).scrollToPosition(list(0).getAdapter().getItemCount() - 1);
            return title(0, all) != null;
        });
        assertEquals(seedTitle(ListenConstant.RECOMMEND, all - 1), title(0, all));
    }

    @Test
    public void tappingATrackPlaysTheListFromItThenPausesAndResumes() {
        waitUntil(() -> tab(0) != null && title(0, 3) != null);
        XmPlayerManager player = MyApplication.getXmPlayerManager();
        // Tapping the row ranked 3 should play the third seeded track, at index 2.
        row(0, 3).performClick();
        waitUntil(() -> playingMark(3));
        assertEquals(3, player.getPlayerStatus());
        assertEquals(((Number) Store.findAll("rank_tracks", "rank_key", ListenConstant.RECOMMEND).get(2).get("id")).longValue(),
                player.getCurrSound().getDataId());

        // A second tap on the same row pauses it, and the tap at the next step resumes it.
        row(0, 3).performClick();
        waitUntil(() -> !playingMark(3));
        assertEquals(5, player.getPlayerStatus());

        row(0, 3).performClick();
        waitUntil(() -> playingMark(3));
        assertEquals(3, player.getPlayerStatus());
    }

    @Test
    public void tappingAnotherTrackMovesThePlayingMarkToIt() {
        waitUntil(() -> tab(0) != null && title(0, 2) != null);
        row(0, 1).performClick();
        waitUntil(() -> playingMark(1));
        row(0, 2).performClick();
        waitUntil(() -> playingMark(2) && !playingMark(1));
        assertEquals(3, MyApplication.getXmPlayerManager().getPlayerStatus());
    }

    @Test
    public void pullToRefreshReplacesTheListWithTheNewRanking() {
        waitUntil(() -> tab(0) != null && title(0, 1) != null);
        PtrFrameLayout refresh = (PtrFrameLayout) tab(0).findViewById(R.id.refreshlayout);
        // Waits for any refresh in progress to end, so that the title read next comes from a
        // settled list.
        waitUntil(() -> !refresh.isRefreshing());
        String first = title(0, 1);
        // The new track's very large play_count is expected to put it at rank 1, pushing the old
        // first track down to rank 2.
        Map<String, Object> hit = Store.insert("rank_tracks", Store.row("rank_key", ListenConstant.RECOMMEND,
                "id", 3999999L, "track_title", "新上榜：停车场的故事", "play_count", 9999999L));
        try {
            refresh.autoRefresh();
            waitUntil(() -> "新上榜：停车场的故事".equals(title(0, 1)));
            assertEquals(first, title(0, 2));
        } finally {
            // Removing the row in finally keeps the added track out of the ranking seen by later
            // tests, even when an assertion fails.
            Store.table("rank_tracks").remove(hit);
        }
    }
}

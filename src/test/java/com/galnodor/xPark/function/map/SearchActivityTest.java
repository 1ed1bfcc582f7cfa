/*
 * Tests the search screen: with an empty field it lists the search history plus a clear footer,
 * typed text fetches tips, picking a row returns it to the caller and moves it to the front of the
 * history, and the footer empties the history. History is seeded through UserInfo.setSearchRecord
 * before the screen opens. A RecyclerView only has children after measure and layout, so helpers
 * lay the list out at 320 by 2000 before reading rows.
 */
package com.galnodor.xPark.function.map;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class SearchActivityTest {
    /**
     * The list is laid out once right after setup so a click on a child in the first step finds
     * it.
     */
    private SearchActivity open() {
        Intent intent = new Intent().putExtra("city", "北京市");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        list(activity).measure(0, 0);
        list(activity).layout(0, 0, 320, 2000);
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycleview);
    }

    /** The texts of the rows shown (the history's clear footer included). */
    private static List<String> rows(Activity activity) {
        // Layout is repeated on every call because adapter changes only become child views after a
        // new layout pass.
        RecyclerView rv = list(activity);
        rv.measure(0, 0);
        rv.layout(0, 0, 320, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Each row, the footer included, must itself be a TextView for this cast.
            texts.add(((TextView) rv.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void typingShowsTipsAndAPickIsReturnedAndKept() {
        UserInfo.setSearchRecord(new ArrayList<>(Arrays.asList("北京站")));
        SearchActivity activity = open();
        assertEquals(Arrays.asList("北京站", "清除搜索记录"), rows(activity));

        ((TextView) activity.findViewById(R.id.search_et)).setText("故宫");
        waitUntil(() -> rows(activity).contains("故宫博物院"));
        assertEquals(Arrays.asList("故宫博物院", "故宫东华门"), rows(activity));

        // Child 1 is the second tip. Picking it finishes the screen with RESULT_OK and the text in
        // the search extra, and puts it ahead of the existing entry.
        list(activity).getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("故宫东华门", shadowOf(activity).getResultIntent().getStringExtra("search"));
        assertEquals(Arrays.asList("故宫东华门", "北京站"), UserInfo.getSearchRecord());
    }

    @Test
    public void historyIsClearable() {
        UserInfo.setSearchRecord(new ArrayList<>(Arrays.asList("景山公园", "北京站")));
        SearchActivity activity = open();
        // With two history entries, child 2 is the clear footer; afterwards only the footer is
        // left and the stored history is empty.
        list(activity).getChildAt(2).performClick();
        assertEquals(Arrays.asList("清除搜索记录"), rows(activity));
        assertTrue(UserInfo.getSearchRecord().isEmpty());
    }

    @Test
    public void emptyingTheFieldBringsBackTheHistory() throws InterruptedException {
        UserInfo.setSearchRecord(new ArrayList<>(Arrays.asList("北京站")));
        SearchActivity activity = open();
        TextView search = (TextView) activity.findViewById(R.id.search_et);
        search.setText("故宫");
        // Emptying the field right after typing leaves the tip request for the old text still
        // pending.
        search.setText("");
        waitUntil(() -> rows(activity).equals(Arrays.asList("北京站", "清除搜索记录")));
        // The tips asked for "故宫" arrive after the field was emptied and are not shown.
        Thread.sleep(500);
        // After the sleep, idling the main looper runs any late tip response posted to it, so the
        // assertion sees its effect if there is one.
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("北京站", "清除搜索记录"), rows(activity));
    }
}

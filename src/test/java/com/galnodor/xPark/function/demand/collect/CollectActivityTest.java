/*
 * Verifies the favourites screen against rows the test puts into the stub server's store. Each tab
 * lists one kind of favourite, the delete button asks before removing, and a row opens its detail
 * screen. The Before method makes a fresh user with two car-park favourites and one space
 * favourite, then opens the screen. list switches the pager and waits for that tab's fragment
 * view, and rows lays out the RecyclerView by hand and reads each row's text. The expected order
 * puts 102, favourited at time 2000, ahead of 101 at 1000.
 */
package com.galnodor.xPark.function.demand.collect;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;
import com.galnodor.xPark.constant.UserInfo;
import com.galnodor.xPark.function.map.PrivateDetailActivity;
import com.galnodor.xPark.function.map.PublicDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class CollectActivityTest {
    private CollectActivity activity;
    private String userid;

    /** A new user who favourited car parks 101 and 102 (102 last) and space 302. */
    @Before
    public void favourites() {
        // A fresh id per test keeps other tests' favourites out of this user's lists. The phone
        // and invite code are derived from the id, so they are unique too.
        userid = Store.nextId();
        Store.insert("users", Store.row("userid", userid, "phone", "136" + userid, "inviteCode", "XP" + userid));
        // carType 1 rows appear on the public tab and carType 2 rows on the private tab, as the
        // tab assertions below show.
        Store.insert("favourites", Store.row("userid", userid, "carType", 1, "identifying", "101", "time", 1000L));
        Store.insert("favourites", Store.row("userid", userid, "carType", 1, "identifying", "102", "time", 2000L));
        Store.insert("favourites", Store.row("userid", userid, "carType", 2, "identifying", "302", "time", 1000L));
        UserInfo.setUserId(userid);
        activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
    }

    /** The visible list of the tab's page: each row as "name | address | price". */
    private List<String> rows(RecyclerView rv) {
        // Robolectric does not lay views out by itself. Measuring and laying out at 320 by 2000
        // makes the RecyclerView bind enough children to show every row.
        rv.measure(0, 0);
        rv.layout(0, 0, 320, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // Children without a name view are skipped, so only item rows are collected.
            if (row.findViewById(R.id.name) != null) {
                rows.add(text(row, R.id.name) + " | " + text(row, R.id.address) + " | " + text(row, R.id.price));
            }
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Shows tab's page and answers its list once the page is made. */
    private RecyclerView list(int tab) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(tab);
        // The fragment at index tab in the fragment manager is taken as that tab's page, so this
        // relies on the fragments being added in tab order.
        waitUntil(() -> activity.getSupportFragmentManager().getFragments().get(tab).getView() != null);
        return (RecyclerView) activity.getSupportFragmentManager().getFragments().get(tab).getView()
                .findViewById(R.id.recycleview);
    }

    @Test
    public void eachTabListsWhatTheUserFavourited() {
        assertEquals("公共停车场", ((TabLayout) activity.findViewById(R.id.tabLayout))
                .getTabAt(0).getText());
        RecyclerView publicList = list(0);
        waitUntil(() -> rows(publicList).size() == 2);
        assertEquals("东单体育中心停车场 | 北京市东城区东单北大街甲1号 | 8.0 元/小时", rows(publicList).get(0));
        assertEquals("王府井地下停车场 | 北京市东城区王府井大街138号 | 10.0 元/小时", rows(publicList).get(1));

        RecyclerView privateList = list(1);
        waitUntil(() -> rows(privateList).size() == 1);
        assertEquals("灯市口家园 | 北京市东城区灯市口大街75号 | 15.0 元/次", rows(privateList).get(0));
    }

    @Test
    public void unfavouriteAfterTheConfirmDialog() {
        RecyclerView publicList = list(0);
        waitUntil(() -> rows(publicList).size() == 2);
        publicList.getChildAt(0).findViewById(R.id.delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Cancelling must leave both favourites in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, rows(publicList).size());

        publicList.getChildAt(0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirming, the list reloads. The first row was 102, so only 101's car park
        // remains.
        waitUntil(() -> rows(publicList).size() == 1);
        assertTrue(rows(publicList).get(0).startsWith("王府井地下停车场"));
        List<Object> left = new ArrayList<>();
        for (Map<String, Object> f : Store.findAll("favourites", "userid", userid)) {
            left.add(f.get("identifying"));
        }
        // The store still holds 101 and the private 302, in insertion order. Only the deleted
        // public favourite is gone.
        assertEquals(Arrays.asList("101", "302"), left);
    }

    @Test
    public void aRowOpensItsDetail() {
        RecyclerView publicList = list(0);
        waitUntil(() -> rows(publicList).size() == 2);
        // Child 1 is the older favourite, 101, which is why 101 is expected as the parkId extra.
        publicList.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("parkId"));

        RecyclerView privateList = list(1);
        waitUntil(() -> rows(privateList).size() == 1);
        privateList.getChildAt(0).performClick();
        detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivateDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("302", detail.getStringExtra("carId"));
    }
}

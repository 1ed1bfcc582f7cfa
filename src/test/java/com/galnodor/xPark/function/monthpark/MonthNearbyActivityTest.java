/*
 * Tests the nearby monthly lots list: opened with a center point it lists lots by distance, the
 * price tab re-sorts them by price from cheapest up, and the reserve tab keeps only lots that can
 * be booked. Tapping a row opens the monthly detail with the lot's id and flag. Rows are read as
 * "name money" after a fresh layout.
 */
package com.galnodor.xPark.function.monthpark;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class MonthNearbyActivityTest {
    private MonthNearbyActivity activity;

    /**
     * Laid out on every call so that changes from a tab switch show as child views.
     */
    private RecyclerView list() {
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.recycleview);
        rv.measure(0, 0);
        rv.layout(0, 0, 320, 2000);
        return rv;
    }

    /** Each row as "name money". */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        RecyclerView rv = list();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = (TextView) rv.getChildAt(i).findViewById(R.id.name_tv);
            // Children without a name view are skipped, so only lot rows are compared.
            if (name != null) {
                rows.add(name.getText() + " " + ((TextView) rv.getChildAt(i).findViewById(R.id.money_tv)).getText());
            }
        }
        return rows;
    }

    /**
     * Clicks the tab and then polls, since the reordered or filtered list may arrive later.
     */
    private void tab(int id, List<String> expected) {
        activity.findViewById(id).performClick();
        waitUntil(() -> rows().equals(expected));
    }

    @Test
    public void sortsByDistanceAndPriceAndFiltersReservable() {
        activity = Robolectric.buildActivity(MonthNearbyActivity.class, new Intent().putExtra("center", "116.4085,39.914"))
                .setup().get();
        List<String> byDistance = Arrays.asList("王府井百货包月停车场 600元/月", "东安门大街包月车库 800元/月",
                "金鱼胡同包月车位 450元/月", "灯市口西街包月车位 350元/月", "校尉胡同包月停车场 500元/月");
        waitUntil(() -> rows().equals(byDistance));
        tab(R.id.price_tv, Arrays.asList("灯市口西街包月车位 350元/月", "金鱼胡同包月车位 450元/月",
                "校尉胡同包月停车场 500元/月", "王府井百货包月停车场 600元/月", "东安门大街包月车库 800元/月"));
        // The reserve filter keeps the distance order: from the first list, dropping the 800 and
        // 500 lots leaves 600, 450, 350.
        tab(R.id.reserve_tv, Arrays.asList("王府井百货包月停车场 600元/月", "金鱼胡同包月车位 450元/月", "灯市口西街包月车位 350元/月"));

        // Under that filter child 1 is the lot with id 404, opened with flag 1.
        list().getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MonthlyParketDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("404", detail.getStringExtra("id"));
        assertEquals(1, detail.getIntExtra("flag", -1));
    }
}

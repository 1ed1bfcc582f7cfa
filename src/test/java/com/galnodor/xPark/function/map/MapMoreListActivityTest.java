/*
 * Opens the lot list screen with the intent extras the map passes in. It checks the header fields,
 * the rows of parking spaces with their paging, and where taps lead. rows() forces the
 * RecyclerView to lay out and turns each space row into "name phone money". Spaces added to the
 * store for a test are removed in finally so that later tests see the seeded data.
 */
package com.galnodor.xPark.function.map;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galnodor.xPark.R;
import com.galnodor.xPark.XparkRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import xparkserver.Store;

import static com.galnodor.xPark.XparkRunner.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(XparkRunner.class)
public class MapMoreListActivityTest {
    private MapMoreListActivity activity;

    private List<String> rows() {
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.recycleview);
        // Measuring and laying out by hand, 4000 px tall, makes the RecyclerView attach every
        // loaded row so that they can be read. Children without phone_tv are not space rows and
        // are skipped.
        rv.measure(0, 0);
        rv.layout(0, 0, 320, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView phone = (TextView) rv.getChildAt(i).findViewById(R.id.phone_tv);
            if (phone != null) {
                rows.add(((TextView) rv.getChildAt(i).findViewById(R.id.name_tv)).getText() + " " + phone.getText()
                        + " " + ((TextView) rv.getChildAt(i).findViewById(R.id.money_tv)).getText());
            }
        }
        return rows;
    }

    private String header(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLotAndPagesItsSpaces() {
        // Lot 203 gets 12 more short-term spaces: two pages of ten.
        List<Map<String, Object>> added = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Space i gets carportId "9" + (10 + i), from "910" to "921", phone ending in i % 10,
            // money 10 + i, and feeType 1.
            added.add(Store.insert("carports", Store.row("carportId", "9" + (10 + i), "housId", "203", "rentoutType", 1,
                    "name", "王五", "phone", "1370000000" + (i % 10), "feeType", 1, "money", 10 + i, "status", 0,
                    "lng", 116.3861, "lat", 39.907)));
        }
        try {
            // With state -1 and an empty money, the header is expected to hide the reserve icon
            // and the price.
            Intent intent = new Intent().putExtra("housId", "203").putExtra("name", "西长安街公寓")
                    .putExtra("address", "北京市西城区西长安街9号").putExtra("money", "").putExtra("state", -1)
                    .putExtra("parkId", "").putExtra("distance", "2063 m");
            activity = Robolectric.buildActivity(MapMoreListActivity.class, intent).setup().get();
            assertEquals("西长安街公寓", header(R.id.name_tv));
            assertEquals("北京市西城区西长安街9号", header(R.id.address_tv));
            assertEquals("2063 m", header(R.id.distance_tv));
            assertEquals(View.GONE, activity.findViewById(R.id.reserve_state_iv).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.money_tv).getVisibility());

            // The wait lasts until all 14 space rows have loaded, which means later pages were
            // fetched too.
            waitUntil(() -> rows().size() == 14);
            assertEquals("李四 13900139000 8 元/小时", rows().get(0));
            // Row 3 matches added space i = 1: phone 13700000001 and money 11, shown with a
            // per-time unit where row 0 shows a per-hour one.
            assertEquals("王五 13700000001 11 元/次", rows().get(3));

            RecyclerView rv = (RecyclerView) activity.findViewById(R.id.recycleview);
            // Tapping the first row opens the detail of space 303.
            rv.getChildAt(0).performClick();
            Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals(PrivateDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("303", detail.getStringExtra("carId"));
        } finally {
            Store.table("carports").removeAll(added);
        }
    }

    @Test
    public void aLotWithAPublicParkOpensItsDetailFromTheHeader() {
        // A lot with parkId 101 and state 0 shows its price and reserve icon, and its header opens
        // the public park's detail.
        Intent intent = new Intent().putExtra("housId", "201").putExtra("name", "王府井地下停车场")
                .putExtra("address", "北京市东城区王府井大街138号").putExtra("money", "10元/小时").putExtra("state", 0)
                .putExtra("parkId", "101").putExtra("distance", "180 m");
        activity = Robolectric.buildActivity(MapMoreListActivity.class, intent).setup().get();
        assertEquals("10元/小时", header(R.id.money_tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reserve_state_iv).getVisibility());
        activity.findViewById(R.id.parket_v).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("parkId"));
    }
}
